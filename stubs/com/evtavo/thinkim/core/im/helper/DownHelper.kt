// Stand-in for the ThinkIM client SDK (not served by any registry): downloads a chat file to a
// path over HTTP on a background thread.
package com.evtavo.thinkim.core.im.helper

import android.os.Handler
import android.os.Looper
import com.evtavo.thinkim.core.im.listener.DownListener
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

object DownHelper {
    private val client by lazy { OkHttpClient() }
    private val main = Handler(Looper.getMainLooper())

    fun downloadFile(url: String, path: String, listener: DownListener) {
        Thread {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                    val body = response.body!!
                    val total = body.contentLength().toInt()
                    val file = File(path).apply { parentFile?.mkdirs() }
                    var done = 0
                    file.outputStream().use { out ->
                        body.byteStream().use { input ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val n = input.read(buffer)
                                if (n < 0) break
                                out.write(buffer, 0, n)
                                done += n
                                val soFar = done
                                main.post { listener.onProgress(soFar, total) }
                            }
                        }
                    }
                }
                main.post { listener.onComplete() }
            } catch (e: Exception) {
                main.post { listener.onError(e) }
            }
        }.start()
    }
}
