package com.evtavo.thinkim.core.im.thread

import android.os.Handler
import android.os.Looper

/**
 * Runs IM work on the main thread.
 */
class ThinkThreadManager private constructor() {
    companion object {
        private val instance = ThinkThreadManager()

        @JvmStatic
        fun getInstance(): ThinkThreadManager = instance
    }

    private val main = Handler(Looper.getMainLooper())

    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else main.post(runnable)
    }
}
