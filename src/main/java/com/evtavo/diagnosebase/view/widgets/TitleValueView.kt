package com.evtavo.diagnosebase.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/** A row of a title and its value, such as "Year  2018" of the vehicle found by its VIN. */
class TitleValueView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val title = TextView(context)
    private val value = TextView(context)

    init {
        orientation = HORIZONTAL
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(value, LayoutParams(0, LayoutParams.WRAP_CONTENT, 2f))
    }

    fun setTitle(resId: Int) {
        title.setText(resId)
    }

    fun setValue(text: String?) {
        value.text = text ?: ""
    }
}
