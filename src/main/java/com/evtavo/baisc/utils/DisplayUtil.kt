package com.evtavo.baisc.utils

import android.content.Context

/** Unit conversions for sizes on screen. */
object DisplayUtil {
    @JvmStatic
    fun sp2px(context: Context, sp: Float): Int =
        (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
}
