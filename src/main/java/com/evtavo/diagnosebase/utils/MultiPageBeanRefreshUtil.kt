/*
 * Builds a new view for one multi-page component, choosing the widget by compType and filling it
 * from comp.value. One instance per Context is cached in the companion. The focus listener and
 * JavaScript handler set on it reach only views built after they are set. Inputs get the shared
 * R.id.content id and their compType as tag, so the screen can find them and tell a type 4 input
 * from a type 5 one.
 */
package com.evtavo.diagnosebase.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.cnlaunch.diagnosemodule.bean.MultiPageCompData.BasicPageCompBean
import com.cnlaunch.diagnosemodule.bean.MultiPageCompData.MultiPageCompUtils
import com.evtavo.diagnosebase.view.ClearEditText
import com.evtavo.tt.diagnosebases.R

/**
 * Makes the view of a component of a multi-page screen (type 3 a button, 4 an input, 5 a label
 * with an input, 6 a link page, 8 a check box, 9 a progress bar, the others its text); inputs take
 * the screen's focus listener, link pages its JavaScript handler.
 */
class MultiPageBeanRefreshUtil private constructor(private val context: Context) {
    /**
     * Handed to every input built, so one listener hears focus changes of all inputs.
     */
    private var focusListener: View.OnFocusChangeListener? = null
    /**
     * Exposed to a link page's JavaScript under the name diagnose; while null, no interface is
     * added.
     */
    private var jsHandler: Any? = null

    fun setEditFocusChangeListener(listener: View.OnFocusChangeListener?) {
        focusListener = listener
    }

    fun setJavescriptHandleObject(handler: Any?) {
        jsHandler = handler
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun refresh(comp: BasicPageCompBean, width: Int, height: Int, indexs: ArrayList<Int>, pageAllComp: HashMap<Int, BasicPageCompBean>): View {
        // The component number is the key whose value is comp itself, found by identity, so two
        // equal beans still map to their own keys; a comp missing from the map gets 0.
        val sn = pageAllComp.entries.firstOrNull { it.value === comp }?.key ?: 0
        return when (comp.compType) {
            // The number is sent as its high byte, then its low byte: component 300 ends the
            // message with 1 and 44.
            3 -> Button(context).apply {
                text = comp.value
                // a button answers with its component number (type 3)
                setOnClickListener { MultiPageCompUtils.getInstance().setHtmlJsRet(byteArrayOf(0, 0, 5, 3, 1, (sn shr 8).toByte(), sn.toByte())) }
            }
            4 -> ClearEditText(context).apply { input(this, comp) }
            5 -> LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(TextView(context).apply { text = comp.value })
                // Type 5's input takes the width left beside its label and starts empty, since
                // setText("") overrides the value input set; the value shows only in the label.
                addView(EditText(context).apply { input(this, comp); setText("") }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
            // The page is loaded from comp.value as HTML, with no base URL.
            6 -> WebView(context).apply {
                settings.javaScriptEnabled = true
                jsHandler?.let { addJavascriptInterface(it, "diagnose") }
                loadDataWithBaseURL(null, comp.value, "text/html", "UTF-8", null)
            }
            // Every check box gets R.id.checkbox, so the screen finds them by that id.
            8 -> CheckBox(context).apply { id = R.id.checkbox; text = comp.value }
            9 -> ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                max = 100
                // A value that is not a whole number shows as 0, and ProgressBar caps values above
                // 100.
                progress = comp.value.toIntOrNull() ?: 0
            }
            else -> TextView(context).apply { text = comp.value }
        }
    }

    private fun input(edit: EditText, comp: BasicPageCompBean) {
        edit.id = R.id.content
        edit.tag = comp.compType
        edit.setText(comp.value)
        // The listener is read when the view is built, so views built before
        // setEditFocusChangeListener keep the old one.
        edit.onFocusChangeListener = focusListener
    }

    companion object {
        /**
         * A call with a different Context replaces the cache, and the new instance starts with no
         * listener and no handler.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: MultiPageBeanRefreshUtil? = null

        @JvmStatic
        fun getInstance(context: Context): MultiPageBeanRefreshUtil =
            instance?.takeIf { it.context === context } ?: MultiPageBeanRefreshUtil(context).also { instance = it }
    }
}
