package com.evtavo.diagnosebase.view.table.style

import android.content.Context
import android.graphics.Color

/** How a table row looks: text (size in pixels), padding, column lines, and the chosen row's background. */
class RowStyle(context: Context) {
    private val density = context.resources.displayMetrics.density
    var textSize: Float = 14 * context.resources.displayMetrics.scaledDensity
    var textColor: Int = Color.rgb(0x33, 0x33, 0x33)
    var paddingHorizontal: Int = (8 * density).toInt()
    var paddingVertical: Int = (8 * density).toInt()
    var dividerColor: Int = Color.LTGRAY
    var dividerSize: Int = density.toInt().coerceAtLeast(1)
    var chooseColor: Int = Color.rgb(0xFF, 0xF3, 0xC4)
}

/** How a table looks: its title row and its rows. */
class TableStyle(context: Context) {
    var titleStyle = TitleStyle(context)
    var rowStyle = RowStyle(context)
}
