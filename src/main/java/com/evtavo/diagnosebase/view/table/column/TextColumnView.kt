/*
 * Builds a TextView cell styled from a RowStyle, vertically centred, with equal padding on the
 * left and right and equal padding on the top and bottom.
 */
package com.evtavo.diagnosebase.view.table.column

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.evtavo.diagnosebase.view.table.style.RowStyle

/** A cell that shows [text]. */
class TextColumnView(private val text: String?) : IColumnView {
    override fun createView(context: Context, style: RowStyle): View = TextView(context).apply {
        gravity = Gravity.CENTER_VERTICAL
        // Pixel unit, because RowStyle already multiplies its size by scaledDensity.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize)
        setTextColor(style.textColor)
        setPadding(style.paddingHorizontal, style.paddingVertical, style.paddingHorizontal, style.paddingVertical)
        this.text = this@TextColumnView.text ?: ""
    }
}
