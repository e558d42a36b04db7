/*
 * Two signed decimal fields prefilled with the bounds. OK parses each field and passes both values
 * to onResult; Cancel only closes.
 */
package com.evtavo.diagnosebase.view.dialog

import android.content.Context
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.evtavo.diagnosebase.view.BaseDialog
import com.evtavo.tt.diagnosebases.R

/** Asks for a graph's lowest and highest value; an empty field leaves that side open (null). */
class MinAndMaxDialog(
    context: Context,
    min: Double?,
    max: Double?,
    private val onResult: (min: Double?, max: Double?) -> Unit
) : BaseDialog(context) {
    /**
     * Built in property order before init, so the OK handler can read them; onCreate later places
     * them in the content.
     */
    private val etMin = field(context, "min", min)
    private val etMax = field(context, "max", max)

    private fun field(context: Context, hint: String, value: Double?) = EditText(context).apply {
        this.hint = hint
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
        // A null bound shows as an empty field, so an untouched field gives null back.
        setText(value?.toString() ?: "")
    }

    init {
        setAlphaOnClickListener(R.string.diag_sure, true) {
            onResult(etMin.text.toString().toDoubleOrNull(), etMax.text.toString().toDoubleOrNull())
        }
        setBetaOnClickListener(R.string.diag_cancel, true, null)
    }

    override fun createContentView(): View = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        addView(etMin)
        addView(etMax)
    }
}
