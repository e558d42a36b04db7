// Stand-in for the ThinkIM client SDK (not served by any registry): the file of a picture, voice,
// video or file message: where the server serves it, its name, size and length, and the copy on
// the device, fetched on demand.
package com.evtavo.thinkim.core.im.chat

import com.evtavo.thinkim.core.im.helper.DownHelper
import com.evtavo.thinkim.core.im.listener.DownListener
import java.io.File

class FileBody(
    var url: String?,
    var fileName: String?,
    var fileSize: Long,
    /** Seconds, for voice and video. */
    var duration: Int,
    var fileLocalPath: String
) {
    /** Told when the copy on the device is there (onLocal, onSuccess) or could not be fetched. */
    interface FileCallback {
        fun onSuccess(absolutePath: String, url: String)
        fun onFail()
        fun onLocal(file: File)
    }

    var fileCallback: FileCallback? = null
    private var downloading = false

    /** Fetches the file to [fileLocalPath] unless it is there already; tells [fileCallback]. */
    fun downloadToLocal() {
        val file = File(fileLocalPath)
        if (file.isFile && file.length() > 0) {
            fileCallback?.onLocal(file)
            return
        }
        val from = url ?: return
        if (downloading) return
        downloading = true
        DownHelper.downloadFile(from, fileLocalPath, object : DownListener {
            override fun onComplete() {
                downloading = false
                fileCallback?.onSuccess(fileLocalPath, from)
            }

            override fun onError(e: Throwable) {
                downloading = false
                File(fileLocalPath).delete()
                fileCallback?.onFail()
            }
        })
    }
}
