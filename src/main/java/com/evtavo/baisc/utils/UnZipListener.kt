package com.evtavo.baisc.utils

/** Progress of [FileUtils.unZipEx]; callbacks run on the unzipping thread. */
interface UnZipListener {
    fun start()
    fun progress(step: Int, total: Int)
    fun success()
    fun error(code: Int, e: Throwable)
    fun finished()
}
