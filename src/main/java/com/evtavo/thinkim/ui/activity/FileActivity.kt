/*
 * Shows a chat file attachment's name and size, and lets the user download it, open it in another
 * app, or copy it into the public Downloads folder. initView reads the four intent extras and
 * chooses the button's label and click listener from the state of localPath. A missing file gets
 * downListener, an empty file disables the button, and a non-empty file gets openListener.
 * downListener builds a target path under ThinkIMConstants.FILE_PATH and passes it to downFile,
 * whose callbacks drive the progress bar and, on completion, repoint localPath and switch the
 * button to openListener.
 */
package com.evtavo.thinkim.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.TextView

import androidx.core.widget.ContentLoadingProgressBar

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.elvishew.xlog.XLog
import com.evtavo.thinkim.R
import com.evtavo.thinkim.core.im.ThinkIMConstants
import com.evtavo.thinkim.core.im.helper.DownHelper
import com.evtavo.thinkim.core.im.listener.DownListener
import com.evtavo.thinkim.ui.dialog.FileBottomDialog
import com.evtavo.thinkim.ui.widget.CommonTitleView
import com.evtavo.thinkim.utils.AdjustQFileUtils
import com.evtavo.thinkim.utils.IMFileUtils
import com.evtavo.thinkim.utils.ResUtils

import java.io.File

class FileActivity : BaseIMActivity() {
    private lateinit var ctv: CommonTitleView
    private lateinit var fileName: String
    private lateinit var tvName: TextView
    private lateinit var tvSize: TextView
    private lateinit var fileUrl: String
    private lateinit var progressBar: ContentLoadingProgressBar
    private lateinit var tvBtn: TextView
    /**
     * Reassigned in onComplete after a download, so later open and save actions use the downloaded
     * copy rather than the path passed in.
     */
    lateinit var localPath: String
    private lateinit var size: String
    lateinit var fileDialog: FileBottomDialog

    companion object {
        /**
         * The extra keys must match the ones initView reads back.
         */
        fun start(context: Context, fileUrl: String, localPath: String, fileName: String, size: String) {
            context.startActivity(Intent(context, FileActivity::class.java).apply {
                putExtra("fileUrl", fileUrl)
                putExtra("fileName", fileName)
                putExtra("localPath", localPath)
                putExtra("size", size)
            })
        }
    }

    override fun getLayoutId() = R.layout.activity_file

    override fun initView() {
        ctv = findViewById(R.id.ctv)
        tvName = findViewById(R.id.tv_name)
        tvSize = findViewById(R.id.tv_size)
        progressBar = findViewById(R.id.progress_bar)
        tvBtn = findViewById(R.id.tv_btn)

        // Set only when the local file exists but has zero bytes. It disables the button and also
        // blocks the title bar's save action, which captures this variable.
        var b = false

        intent?.let { it ->
            fileName = it.getStringExtra("fileName").toString()
            fileUrl = it.getStringExtra("fileUrl").toString()
            size = it.getStringExtra("size").toString()
            localPath = it.getStringExtra("localPath").toString()
            tvSize.text = size
            tvName.text = fileName

            if (FileUtils.isFileExists(localPath)) {
                val file = File(localPath)
                if (file.length() <= 0) {
                    tvBtn.text = ResUtils.getString(R.string.im_file_damaged)
                    b = true
                } else {
                    tvBtn.text = ResUtils.getString(R.string.im_open_with_other_app)
                    tvBtn.setOnClickListener(openListener)
                }
            } else {
                tvBtn.text = ResUtils.getString(R.string.im_download_file)
                tvBtn.setOnClickListener(downListener)
            }
            tvBtn.isEnabled = !b
        }
        // Saves the file to the public downloads folder unless it is damaged
        ctv.setRightClickListener {
            if (!b) {
                saveToLocal(File(localPath))
            }
        }
    }

    /**
     * Re-checks that the file exists at click time. A name containing ".apk" anywhere gets the
     * install intent. Any other file is viewed with a read grant so the receiving app can open the
     * content URI.
     */
    private val openListener = View.OnClickListener {
        if (FileUtils.isFileExists(localPath)) {
            val uri = UriUtils.file2Uri(FileUtils.getFileByPath(localPath))
            val intent: Intent = if (fileName.indexOf(".apk") != -1) {
                IntentUtils.getInstallAppIntent(uri)
            } else {
                Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            try {
                startActivity(intent)
            } catch (e: Exception) {
                ToastUtils.showShort(ResUtils.getString(R.string.im_unrecognized_file))
            }


        }
    }

    private val downListener = View.OnClickListener {
        progressBar.visibility = View.VISIBLE
        val index = fileUrl.lastIndexOf("/") + 1
        val name = fileUrl.substring(index, fileUrl.length)
        val filePath = ThinkIMConstants.FILE_PATH + File.separator + name
        downFile(fileUrl, filePath)
    }

    private fun downFile(url: String, absolutePath: String) {

        XLog.e("downFile URL " + url + " " + absolutePath)
        DownHelper.downloadFile(url, absolutePath, object : DownListener {
            override fun onProgress(soFarBytes: Int, totalBytes: Int) {
                super.onProgress(soFarBytes, totalBytes)
                progressBar.visibility = View.VISIBLE
                // Float math avoids integer division truncating to zero, e.g. 512 of 2048 gives
                // 0.25 * 100 = "(25%)".
                tvBtn.text = ResUtils.getString(R.string.im_downloading) + "(" + ((1.0f * soFarBytes / totalBytes) * 100).toInt() + "%)"
            }

            override fun onComplete() {
                progressBar.visibility = View.GONE
                val file = FileUtils.getFileByPath(absolutePath)
                // If no file is found after completion, the progress bar hides but the button
                // keeps its last downloading text and listener.
                if (file.exists()) {
                    localPath = file.absolutePath
                    tvBtn.text = ResUtils.getString(R.string.im_open_with_other_app)
                    // Replaces the size passed in with one computed from the downloaded file.
                    tvSize.text = IMFileUtils.getSize(absolutePath)
                    tvBtn.setOnClickListener(openListener)
                    XLog.e("下载 onComplete ")
                }
            }

            override fun onError(e: Throwable) {
                progressBar.visibility = View.GONE
                tvBtn.text = ResUtils.getString(R.string.im_download_fail)
                XLog.e("下载 onError $e")
            }
        })
    }

    internal fun saveToLocal(file: File) {
        // On the Android Q branch this path appears only in the toast, while AdjustQFileUtils does
        // the copy. On older versions it is the actual write target.
        val tempPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)?.path + File.separator + "ThinkIM" + File.separator + file.name
        if (AdjustQFileUtils.isAndroidQ()) {
            try {
                AdjustQFileUtils.copyPrivateToDownload(this, file.absolutePath, file.name)
                ToastUtils.showShort(ResUtils.getString(R.string.im_file_saved) + tempPath)
            } catch (e: Exception) {
                ToastUtils.showShort(ResUtils.getString(R.string.im_save_fail))
            }
        } else {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            try {
                // If the source file is missing, inputStream throws and the catch shows the
                // save-failed toast.
                FileIOUtils.writeFileFromIS(tempPath, file.inputStream())
                ToastUtils.showShort(ResUtils.getString(R.string.im_file_saved) + tempPath)
            } catch (e: Exception) {
                ToastUtils.showShort(ResUtils.getString(R.string.im_save_fail))
            }
        }

    }
}
