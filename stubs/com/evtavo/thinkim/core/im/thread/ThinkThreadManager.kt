// Stand-in for the ThinkIM client SDK (not served by any registry): runs work on the main thread.
package com.evtavo.thinkim.core.im.thread

import android.os.Handler
import android.os.Looper

class ThinkThreadManager private constructor() {
    private val main = Handler(Looper.getMainLooper())

    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }

    companion object {
        private val instance = ThinkThreadManager()

        @JvmStatic
        fun getInstance(): ThinkThreadManager = instance
    }
}
