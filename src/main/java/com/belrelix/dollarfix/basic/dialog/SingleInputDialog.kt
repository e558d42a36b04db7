/*
 * Centered popup with one text field, a message line, and cancel and OK buttons, configured
 * through chainable setters before it is shown. onCreate applies the stored title, message and
 * labels to the views and wires the buttons. OK accepts the text only if isValidInput passes, then
 * gives it to the listener's onOk and dismisses. Otherwise a toast shows the user-name rule and
 * the popup stays open.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.utils.ToastUtil

class SingleInputDialog(context: Context) : CenterPopupView(context) {

    private var msg: String? = null
    private var title: String? = null
    private var cancel: String? = null
    private var ok: String? = null
    /**
     * All four flags default to true; a false flag makes onCreate hide the matching view.
     */
    private var titleVisible = true
    private var msgVisible = true
    private var cancelVisible = true
    private var okVisible = true
    private var onActionListener: OnSingleInputActionListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_single_input
    }

    fun setTitle(resId: Int): SingleInputDialog {
        title = context.getString(resId)
        return this
    }

    fun setMsg(resId: Int): SingleInputDialog {
        msg = context.getString(resId)
        return this
    }

    fun setMsg(str: String): SingleInputDialog {
        msg = str
        return this
    }

    fun setCancel(resId: Int): SingleInputDialog {
        cancel = context.getString(resId)
        return this
    }

    fun setOk(resId: Int): SingleInputDialog {
        ok = context.getString(resId)
        return this
    }

    fun setOnActionListener(onActionListener: OnSingleInputActionListener): SingleInputDialog {
        this.onActionListener = onActionListener
        return this
    }

    fun setTitleVisible(visible: Boolean): SingleInputDialog {
        titleVisible = visible
        return this
    }

    fun setMsgVisible(visible: Boolean): SingleInputDialog {
        msgVisible = visible
        return this
    }

    fun setCancelVisible(visible: Boolean): SingleInputDialog {
        cancelVisible = visible
        return this
    }

    fun setOkVisible(visible: Boolean): SingleInputDialog {
        okVisible = visible
        return this
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.title)
        // Looked up as a plain TextView, which is enough to read the entered text.
        val etInput = findViewById<TextView>(R.id.et_input)
        val tvMsg = findViewById<TextView>(R.id.tv_tips)
        val tvCancel = findViewById<TextView>(R.id.cancel)
        val tvOk = findViewById<TextView>(R.id.ok)
        setView(tvTitle, titleVisible, title)
        setView(tvMsg, msgVisible, msg)
        setView(tvCancel, cancelVisible, cancel)
        setView(tvOk, okVisible, ok)
        tvCancel.setOnClickListener {
            // Dismisses before telling the listener about the cancel.
            dismiss()
            onActionListener?.onCancel()
        }
        tvOk.setOnClickListener {
            val str = etInput.text.toString()
            // Valid text with no listener set does nothing, and the popup stays open.
            if (str.isNotEmpty() && isValidInput(str)) {
                onActionListener?.let {
                    it.onOk(etInput.text.toString())
                    dismiss()
                }
            } else {
                ToastUtil.show(context, com.evtavo.baseres.R.string.user_name_rule)
            }
        }
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }

    /**
     * Null text on a visible view leaves the layout's text; a hidden view becomes GONE.
     */
    private fun setView(target: TextView, visible: Boolean, txt: String?) {
        if (visible) {
            txt?.let {
                target.text = it
            }
        } else if (!visible) {
            target.visibility = View.GONE
        }
    }

    // 验证函数
    fun isValidInput(input: String): Boolean {
        // The whole string must be 6 to 20 characters of ASCII letters, digits, underscore or
        // hyphen. "user_01" (7 characters) passes, "abc" is too short, and "user 01" fails on the
        // space.
        val regex = "^[a-zA-Z0-9_-]{6,20}$".toRegex()
        return input.matches(regex)
    }

}
