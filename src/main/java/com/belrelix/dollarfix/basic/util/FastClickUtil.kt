package com.belrelix.dollarfix.basic.util

import android.os.SystemClock

object FastClickUtil {
    private const val MIN_INTERVAL = 500L
    private var lastClick = 0L

    /** True when the previous click was less than half a second ago (the click is then ignored). */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        val fast = now - lastClick < MIN_INTERVAL
        if (!fast) lastClick = now
        return fast
    }
}
