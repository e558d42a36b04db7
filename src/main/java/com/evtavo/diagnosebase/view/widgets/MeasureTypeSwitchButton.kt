/*
 * A two-option toggle built on a RadioGroup: the left button shows the metric label and the right
 * button the imperial label, with ids 0 and 1 matching the type values. A click or an assignment
 * to type goes through the type setter, which calls refreshView to check the matching button and
 * swap the text colours. The group's checked-change callback then passes the new checked id to the
 * listener set through setMeasureTypeChangeListener.
 */
package com.evtavo.diagnosebase.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup

import com.evtavo.diagnosebase.utils.conversion.MeasureConversion
import com.evtavo.tt.diagnosebases.R

class MeasureTypeSwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {
    /**
     * Receives the checked id, which equals the type because the buttons' ids are 0 and 1; while
     * it is null, changes reach no one.
     */
    private var measureTypeChangeListener: ((Int) -> Unit)? = null
    private lateinit var rbLeft: RadioButton
    private lateinit var rbRight: RadioButton

    /**
     * 0 公制
     * 1 英制
     */
    @MeasureConversion.MeasureType
    var type: Int = 0
        set(value) {
            // Values other than 0 or 1 are stored, but refreshView matches neither branch, so the
            // buttons stay as they were.
            field = value
            refreshView()
        }
    /**
     * This pixel value is read once, and it is declared above init so it is ready when the buttons
     * are padded.
     */
    private val rbPaddingHorizontal = context.resources.getDimension(R.dimen.diag_measure_type_switch_button_padding_horizontal)

    init {
        orientation = RadioGroup.HORIZONTAL
        gravity = android.view.Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.diag_bg_radio_group_measure_type)
        val layoutParams = RadioGroup.LayoutParams(
            RadioGroup.LayoutParams.WRAP_CONTENT,
            RadioGroup.LayoutParams.MATCH_PARENT
        )
        rbLeft = RadioButton(context).apply {
            id = 0
            setPadding(rbPaddingHorizontal.toInt(), 0, rbPaddingHorizontal.toInt(), 0)
            text = context.getString(R.string.diag_metric)
            setBackgroundResource(R.drawable.diag_selector_bg_radio_button_measure_type)
            setTextColor(android.graphics.Color.BLACK)
            textSize = 18f
            setButtonDrawable(null)
            gravity = android.view.Gravity.CENTER
            setOnClickListener {
                type = 0
                refreshView()
            }
        }
        addView(rbLeft, layoutParams)

        rbRight = RadioButton(context).apply {
            id = 1
            text = context.getString(R.string.diag_imperial)
            setButtonDrawable(null)
            gravity = android.view.Gravity.CENTER
            setPadding(rbPaddingHorizontal.toInt(), 0, rbPaddingHorizontal.toInt(), 0)
            setBackgroundResource(R.drawable.diag_selector_bg_radio_button_measure_type)
            textSize = 18f
            setTextColor(android.graphics.Color.WHITE)
            setOnClickListener {
                type = 1
                refreshView()
            }
        }
        addView(rbRight, layoutParams)
        // The property initializer writes the field without the setter, so this call is what
        // checks the left button. It runs before the checked-change listener is attached, so this
        // first check reaches no listener.
        type = 0
        setOnCheckedChangeListener { group, checkedId ->
            measureTypeChangeListener?.invoke(checkedId)
        }
    }

    fun setMeasureTypeChangeListener(listener: (Int) -> Unit) {
        measureTypeChangeListener = listener
    }

    private fun refreshView() {
        when (type) {
            0 -> {
                rbLeft.setTextColor(android.graphics.Color.BLACK)
                rbLeft.isChecked = true
                rbRight.setTextColor(android.graphics.Color.WHITE)
                rbRight.isEnabled = true
            }
            1 -> {
                rbRight.setTextColor(android.graphics.Color.BLACK)
                rbRight.isChecked = true
                rbLeft.setTextColor(android.graphics.Color.WHITE)
                rbLeft.isEnabled = true
            }
        }
    }
}
