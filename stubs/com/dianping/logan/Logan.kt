// Stand-in for Logan (com.dianping.logan, not served by any registry): appends each log line, with
// its time and type, to a plain-text file per day in the configured directory, on one background
// thread. Unlike Logan it does not encrypt or compress, so the key and IV are not used.
package com.dianping.logan

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors

object Logan {
    private val writer = Executors.newSingleThreadExecutor()
    private var config: LoganConfig? = null

    @JvmStatic
    fun init(config: LoganConfig) {
        this.config = config
    }

    @JvmStatic
    fun w(log: String?, type: Int) {
        val dir = config?.path?.takeIf { it.isNotEmpty() } ?: return
        val now = Date()
        writer.execute {
            runCatching {
                File(dir).mkdirs()
                val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now)
                val time = SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now)
                File(dir, day).appendText("$time\t$type\t$log\n")
            }
        }
    }
}
