/*
 * Receives CustomerMessage requests as an MviDispatcher and routes each one by its requestType to
 * one of five customer operations. Each operation runs its Block function inside scopeLife with
 * the message and this messenger. If that block throws, the matching Catch function receives the
 * same pair. The class also holds helpers that find a file's MIME type and an image's bounds,
 * which getMimeTypeByFile tries in a fixed order.
 */
package com.evtavo.baisc.eventmodel

import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.text.TextUtils
import android.webkit.MimeTypeMap
import androidx.lifecycle.scopeLife
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import java.io.File
import java.io.IOException
import java.net.URLConnection

/**
 * 客户详情
 */
class CustomerMessenger : MviDispatcher<CustomerMessage>() {


    /**
     * The base dispatcher's handling runs before routing, and any request type outside the five
     * listed falls to the empty else branch and starts no operation.
     */
    override fun onHandle(customerMessage: CustomerMessage) {
        super.onHandle(customerMessage)
        when (customerMessage.requestType) {
            CustomerMessage.CustomerType.ADD_CUSTOMER_INFO -> {
                addCustomerInfo(customerMessage)
            }
            CustomerMessage.CustomerType.MODIFY_CUSTOMER_INFO -> {
                modifyCustomerInfo(customerMessage)
            }
            CustomerMessage.CustomerType.GET_CUSTOMER_MANAGER_LIST -> {
                getCustomerManagerList(customerMessage)
            }
            CustomerMessage.CustomerType.DELETE_CUSTOMER_MANAGER -> {
                deleteCustomerManager(customerMessage)
            }
            CustomerMessage.CustomerType.UPLOAD_HEAD_PORTRAIT -> {
                uploadCustomerHeadPortrait(customerMessage)
            }
            else -> {}
        }
    }


    private fun addCustomerInfo(intent: CustomerMessage) {
        scopeLife {
            addCustomerInfoBlock(intent,this@CustomerMessenger)
        }.catch {
            addCustomerInfoCatch(intent,this@CustomerMessenger)
        }
    }

    private fun modifyCustomerInfo(intent: CustomerMessage) {
        scopeLife {
           modifyCustomerInfoBlock(intent,this@CustomerMessenger)
        }.catch {
            modifyCustomerInfoCatch(intent,this@CustomerMessenger)
        }
    }

    private fun getCustomerManagerList(intent: CustomerMessage) {
        scopeLife {
            getCustomerManagerListBlock(intent,this@CustomerMessenger)
        }.catch {
            getCustomerManagerListCatch(intent,this@CustomerMessenger)
        }
    }


    private fun deleteCustomerManager(intent: CustomerMessage) {
        scopeLife {
            deleteCustomerManagerBlock(intent,this@CustomerMessenger)
        }.catch {
            deleteCustomerManagerCatch(intent,this@CustomerMessenger)
        }
    }


    /**
     * Takes the extension from the URL text, so a path ending in photo.png gives png, and maps it
     * through the system MimeTypeMap; an unknown extension yields null.
     */
    private fun getMimeTypeByUrl(url: String): String? {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        var type: String? = null
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        return type
    }
    private fun getPicsWHByFile(filePath: String?): BitmapFactory.Options {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true// 只读尺寸，不读内容
        // With inJustDecodeBounds set, this fills outWidth, outHeight and outMimeType without
        // loading pixels.
        BitmapFactory.decodeFile(filePath, options)
        //读取图片属性，防止旋转
        try {
            // A null path throws here and is not caught, because only IOException is handled; an
            // EXIF read failure just prints the trace and keeps the unrotated bounds.
            val exifInterface = ExifInterface(filePath!!)
            val attributeInt: Int = exifInterface.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90 || attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {//如果图片是rotate90，还需要交换宽高值
                // For example, a 4000x3000 capture tagged ROTATE_90 is reported as 3000 wide and
                // 4000 high.
                val temp = options.outWidth
                options.outWidth = options.outHeight
                options.outHeight = temp
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return options
    }

    /**
     * 获得后缀名
     *
     * @param file file
     * @return 后缀名
     */
    private fun getSuffix(file: File?): String? {
        var suffix: String? = null
        if (file == null || !file.exists() || file.isDirectory) {
            return suffix
        }
        val fileName = file.name
        if (fileName == "") {
            return suffix
        }
        if (fileName.endsWith(".")) {
            return suffix
        }
        // Only the text after the last dot counts, and it is lowercased: Photo.JPG gives jpg and
        // a.tar.gz gives gz. Names with no dot or ending in a dot give null, and so do missing
        // files and directories.
        val index = fileName.lastIndexOf(".")
        if (index != -1) {
            suffix = fileName.substring(index + 1).lowercase()
        }
        return suffix
    }
    /**
     * 根据File的后缀根据系统的资源库获得对应的MediaType类型
     *
     * @param filePath path
     * @return mediaType
     */
    private fun getMimeType(filePath: String): String {
        val file = File(filePath)
        val suffix = getSuffix(file) ?: return "file/*"
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix)
        return if (mimeType == null && TextUtils.isEmpty(mimeType)) {
            "file/*"
        } else mimeType!!
    }

    private fun getMimeTypeByFileName(fileName: String): String? {
        return URLConnection.guessContentTypeFromName(fileName)
    }

    private fun getMimeTypeByFile(file:File): String? {
        var mimeType: String?
        val url = file.absolutePath
        mimeType = getMimeTypeByUrl(url)//方式一
        if (mimeType != null) {
            return mimeType
        }
        mimeType = getPicsWHByFile(file.path).outMimeType //方式二
        if (mimeType != null) return mimeType
        mimeType = getMimeType(file.path) //方式三
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = getMimeTypeByFileName(file.name)
            return mimeType ?: ""
        }
        return mimeType
    }

    private fun uploadCustomerHeadPortrait(intent: CustomerMessage) {
        scopeLife {
            uploadCustomerHeadPortraitBlock(intent,this@CustomerMessenger)
        }.catch {
            uploadCustomerHeadPortraitCatch(intent,this@CustomerMessenger)
        }
    }


    companion object {
        private const val TAG = "CustomerMessenger"
    }
}
