package com.evtavo.baisc.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The threads that copy files: as many as the phone has cores, at most four. */
class FileCopyThreadPool private constructor() {
    private val executor: ExecutorService =
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceIn(1, 4))

    fun submit(task: Runnable): Future<*> = executor.submit(task)

    companion object {
        @JvmStatic
        val instance: FileCopyThreadPool by lazy { FileCopyThreadPool() }
    }
}
