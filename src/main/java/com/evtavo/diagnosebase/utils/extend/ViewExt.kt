package com.evtavo.diagnosebase.utils.extend

import android.view.View

/** [dp] density-independent pixels in pixels of this view's screen. */
fun View.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

fun View.dp2px(dp: Int): Int = dp2px(dp.toFloat())
