/*
 * Builds one label and one input per entry, each input prefilled with the entry's value. Both
 * button handlers get the inputs' current texts, in the entries' order.
 */
package com.evtavo.diagnosebase.view

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.cnlaunch.diagnosemodule.bean.BasicInputBean
import com.evtavo.tt.diagnosebases.R

/** Asks for several texts at once: one labelled input for each of [inputs]; the answers come in order. */
abstract class MulitInputDialog(context: Context, title: String?, private val inputs: ArrayList<BasicInputBean>) : BaseDialog(context) {
    /**
     * Filled by createContentView, which runs in onCreate on the first show; before that it is
     * empty and answers() gives an empty list.
     */
    private val fields = ArrayList<EditText>()

    init {
        setTitle(title)
    }

    override fun createContentView(): View? = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        inputs.forEach { input ->
            addView(TextView(context).apply { text = input.title })
            addView(EditText(context).apply { setText(input.value); fields += this })
        }
    }

    private fun answers(): ArrayList<String?> = ArrayList(fields.map { it.text?.toString() })

    abstract fun yesOnClick(listRetdata: ArrayList<String?>)

    abstract fun noOnClick(listRetdata: ArrayList<String?>)

    fun showDialog() {
        setAlphaOnClickListener(R.string.diag_sure, true) { yesOnClick(answers()) }
        setBetaOnClickListener(R.string.diag_cancel, true) { noOnClick(answers()) }
        // Not cancelable, so back and outside taps do not close it; each button runs its handler
        // and then dismisses.
        setCancelable(false)
        show()
    }
}
