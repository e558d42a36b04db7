// Stand-in for OkServer (com.lzy.net:okserver, not served by any registry): downloads one URL to a file with OkHttp.
package com.lzy.okserver.download

import android.os.Handler
import android.os.Looper
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import okhttp3.Call
import okhttp3.Request

/**
 * Downloads [url] into [folder], resuming a partial file with a Range request. Progress goes to the
 * registered listeners on the main thread, at most every OkGo.REFRESH_TIME milliseconds.
 */
class DownloadTask(tag: String, url: String, folder: String) {
    val progress = Progress().apply {
        this.tag = tag
        this.url = url
        this.folder = folder
        fileName = url.substringBefore('?').substringAfterLast('/').ifEmpty { tag }
        filePath = File(folder, fileName).path
    }
    private val listeners = ConcurrentHashMap<Any, DownloadListener>()
    @Volatile private var call: Call? = null

    val allListeners: Collection<DownloadListener> get() = listeners.values

    fun register(listener: DownloadListener): DownloadTask = apply { listeners[listener.tag ?: listener] = listener }

    fun unRegister(listener: DownloadListener) { listeners.remove(listener.tag ?: listener) }

    /**
     * Here start needs no earlier save() and the task lives only in memory. OkServer's start
     * throws IllegalStateException unless the task was first saved to its database.
     */
    fun start(): DownloadTask {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return this
        progress.status = Progress.WAITING
        progress.exception = null
        post { it.onStart(progress) }
        executor.execute { download() }
        return this
    }

    fun pause() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE
            call?.cancel()
            post { it.onProgress(progress) }
        }
    }

    @JvmOverloads
    fun remove(deleteFile: Boolean = false): DownloadTask {
        pause()
        OkDownload.getInstance().removeTask(progress.tag)
        if (deleteFile) File(progress.filePath).delete()
        post { it.onRemove(progress) }
        return this
    }

    /** Runs [action] for every listener on the main thread. */
    fun post(action: (DownloadListener) -> Unit) {
        main.post { listeners.values.forEach(action) }
    }

    private fun download() {
        val file = File(progress.filePath)
        file.parentFile?.mkdirs()
        var offset = if (file.exists()) file.length() else 0L
        val request = Request.Builder().url(progress.url)
            .apply { if (offset > 0) header("Range", "bytes=$offset-") }.build()
        try {
            if (progress.status != Progress.WAITING) return
            val newCall = OkGo.getInstance().okHttpClient.newCall(request).also { call = it }
            newCall.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${progress.url}")
                if (response.code != 206) offset = 0
                val body = response.body ?: throw IOException("No body for ${progress.url}")
                progress.totalSize = if (body.contentLength() < 0) -1 else offset + body.contentLength()
                progress.currentSize = offset
                progress.status = Progress.LOADING
                var last = System.currentTimeMillis()
                var lastSize = offset
                FileOutputStream(file, offset > 0).use { out ->
                    val input = body.byteStream()
                    val buffer = ByteArray(8192)
                    while (progress.status == Progress.LOADING) {
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        progress.currentSize += n
                        val now = System.currentTimeMillis()
                        if (now - last >= OkGo.REFRESH_TIME) {
                            progress.speed = (progress.currentSize - lastSize) * 1000 / (now - last)
                            progress.fraction = if (progress.totalSize > 0) progress.currentSize.toFloat() / progress.totalSize else 0f
                            last = now
                            lastSize = progress.currentSize
                            post { it.onProgress(progress) }
                        }
                    }
                }
            }
            if (progress.status != Progress.LOADING) return
            progress.fraction = 1f
            progress.totalSize = progress.currentSize
            progress.status = Progress.FINISH
            post {
                it.onProgress(progress)
                it.onFinish(file, progress)
            }
        } catch (e: Exception) {
            if (progress.status == Progress.PAUSE) return
            progress.status = Progress.ERROR
            progress.exception = e
            post { it.onError(progress) }
        }
    }

    private companion object {
        val executor = Executors.newFixedThreadPool(3)
        val main = Handler(Looper.getMainLooper())
    }
}
