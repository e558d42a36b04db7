// Stand-in for OkServer (com.lzy.net:okserver, not served by any registry): the download tasks, by tag.
package com.lzy.okserver

import com.lzy.okgo.OkGo
import com.lzy.okserver.download.DownloadTask
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class OkDownload private constructor() {
    private val tasks = ConcurrentHashMap<String, DownloadTask>()

    /** Where files are downloaded to; by default the app's external "download" folder. */
    var folder: String = ""
        get() = field.ifEmpty {
            val app = OkGo.getInstance().context
            (app?.getExternalFilesDir("download") ?: File(System.getProperty("java.io.tmpdir"), "download")).path
        }

    fun getTask(tag: String): DownloadTask? = tasks[tag]

    fun hasTask(tag: String): Boolean = tasks.containsKey(tag)

    fun removeTask(tag: String): DownloadTask? = tasks.remove(tag)

    companion object {
        private val instance = OkDownload()

        @JvmStatic
        fun getInstance(): OkDownload = instance

        /** The task of [tag], made for [url] when there is none yet; it starts with start(). */
        @JvmStatic
        fun request(tag: String, url: String): DownloadTask =
            instance.tasks.getOrPut(tag) { DownloadTask(tag, url, instance.folder) }
    }
}
