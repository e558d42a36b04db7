package com.evtavo.diagnosebase.view.table.style

import android.content.Context
import android.graphics.Color

/** How a table's title row looks: its background resource, text (size in pixels), padding and column lines. */
class TitleStyle(context: Context) {
    private val density = context.resources.displayMetrics.density
    /** A drawable or colour resource. */
    var background: Int = android.R.color.white
    var textSize: Float = 14 * context.resources.displayMetrics.scaledDensity
    var textColor: Int = Color.DKGRAY
    var paddingHorizontal: Int = (8 * density).toInt()
    var paddingVertical: Int = (6 * density).toInt()
    var dividerColor: Int = Color.LTGRAY
    var dividerSize: Int = density.toInt().coerceAtLeast(1)
}
