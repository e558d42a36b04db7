package com.evtavo.baisc.utils

import android.app.Activity

/** Sizes of the screen. */
object WindowUtils {
    /** The width and height of the activity's display in px; zeros without an activity. */
    @JvmStatic
    fun getDisplayScreenWidthAndHeight(activity: Activity?): IntArray {
        val metrics = activity?.resources?.displayMetrics ?: return intArrayOf(0, 0)
        return intArrayOf(metrics.widthPixels, metrics.heightPixels)
    }
}
