/*
 * Copies text to the system clipboard and copies a file into an app-private folder, both through
 * the application context that AppHelper provides. copyFileToPrivate empties that folder before
 * writing, so earlier copies are removed, and returns the new file's path.
 */
package com.evtavo.thinkim.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context.CLIPBOARD_SERVICE
import android.util.Log
import com.evtavo.thinkim.core.im.base.AppHelper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object CopyUtils {
    /**
     * 复制内容到剪贴板
     *
     * @param content 内容
     */
    fun copyContentToClipboard(content: String?) {
        //获取剪贴板管理器：
        val cm = AppHelper.getInstance().getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", content)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
    }


    //把文件转移到自己的私有目录
    fun copyFileToPrivate(filePath: String): String {
        val path1 =
            AppHelper.getInstance().getFilesDir().path + File.separator + "avatar" + File.separator
        val dirDestination = File(path1)
        // The millisecond timestamp gives each copy a distinct name ending in ".png", whatever the
        // source's format.
        val fileName = path1 + "avatar" + System.currentTimeMillis() + ".png"
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            if (!dirDestination.exists()) {
                dirDestination.mkdir()
            } else {
                // 清空目录中的旧文件
                for (files: File in dirDestination.listFiles()) {
                    files.delete()
                }
            }
            val destinationFile = File(fileName)
            if (!destinationFile.exists()) {
                destinationFile.createNewFile()
            }
            inputStream = FileInputStream(File(filePath))
            outputStream = FileOutputStream(destinationFile)
            val buffer = ByteArray(4096 * 1)
            var count: Int
            // read returns -1 at end of stream; writing only count bytes keeps a final partial
            // buffer from adding stale data.
            while ((inputStream.read(buffer).also { count = it }) != -1) {
                outputStream.write(buffer, 0, count)
            }
        } catch (e: IOException) {
            Log.e("copyPrivateToDownload--", "fail: $e")
        } finally {
            try {
                // Closing in finally releases both streams even after a failed copy.
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
            }
        }
        // The path is returned even when an IOException was only logged.
        return fileName
    }
}
