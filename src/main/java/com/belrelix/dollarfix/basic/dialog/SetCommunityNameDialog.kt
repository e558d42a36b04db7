/*
 * Centered popup with a text field prefilled with communityName, a character counter, and cancel
 * and OK buttons. Chainable setters store the title, button labels, visibility flags and a
 * listener; onCreate reads them once to set up the views, since the setters never touch the views
 * themselves. Cancel dismisses and then calls onCancel. OK passes non-empty input to onOk and then
 * dismisses.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.utils.ToastUtil

/**
 * communityName defaults to empty, so the field starts blank unless a name is given.
 */
class SetCommunityNameDialog(
    context: Context,
    var communityName: String = ""
) : CenterPopupView(
    context
) {

    private var msg: String? = null
    private var title: String? = null
    private var cancel: String? = null
    private var ok: String? = null
    /**
     * Each flag defaults to true; setting one to false makes onCreate hide that view with GONE.
     */
    private var titleVisible = true
    private var msgVisible = true
    private var cancelVisible = true
    private var okVisible = true
    private var onActionListener: OnSetCommunityNameActionListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_set_community_name_input
    }

    /**
     * Each setter resolves the string right away through context and returns this so calls can be
     * chained before the popup is shown.
     */
    fun setTitle(resId: Int): SetCommunityNameDialog {
        title = context.getString(resId)
        return this
    }

    fun setMsg(resId: Int): SetCommunityNameDialog {
        msg = context.getString(resId)
        return this
    }

    fun setMsg(str: String): SetCommunityNameDialog {
        msg = str
        return this
    }

    fun setCancel(resId: Int): SetCommunityNameDialog {
        cancel = context.getString(resId)
        return this
    }

    fun setOk(resId: Int): SetCommunityNameDialog {
        ok = context.getString(resId)
        return this
    }

    fun setOnActionListener(onActionListener: OnSetCommunityNameActionListener): SetCommunityNameDialog {
        this.onActionListener = onActionListener
        return this
    }

    fun setTitleVisible(visible: Boolean): SetCommunityNameDialog {
        titleVisible = visible
        return this
    }

    fun setMsgVisible(visible: Boolean): SetCommunityNameDialog {
        msgVisible = visible
        return this
    }

    fun setCancelVisible(visible: Boolean): SetCommunityNameDialog {
        cancelVisible = visible
        return this
    }

    fun setOkVisible(visible: Boolean): SetCommunityNameDialog {
        okVisible = visible
        return this
    }

    override fun onCreate() {
        super.onCreate()
        val tvTitle = findViewById<TextView>(R.id.title)
        val etInput = findViewById<EditText>(R.id.et_input)
        val tvCommunityNameCount = findViewById<TextView>(R.id.tv_community_name_count)
        val tvCancel = findViewById<TextView>(R.id.cancel)
        val tvOk = findViewById<TextView>(R.id.ok)
        setView(tvTitle, titleVisible, title)
        setView(tvCancel, cancelVisible, cancel)
        setView(tvOk, okVisible, ok)
        etInput.setText(communityName)
        // Puts the cursor after the prefilled text, e.g. "Home" gives selection 4.
        etInput.setSelection(communityName.length)
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Rewrites the counter after every edit as the current length followed by a fixed " /
            // 69", e.g. "Home" shows "4 / 69"; a null Editable counts as 0.
            override fun afterTextChanged(s: Editable?) {
                tvCommunityNameCount.text = "${s?.length ?: 0} / 69"
            }
        })
        // Dismisses before notifying the listener.
        tvCancel.setOnClickListener {
            dismiss()
            onActionListener?.onCancel()
        }

        tvOk.setOnClickListener {
            // The whole OK handling runs only when a listener is set. Empty input shows a toast
            // and keeps the popup open; the text is not trimmed, so spaces alone count as input.
            onActionListener?.let {
                val input = etInput.text.toString()
                if (input.isEmpty()) {
                    ToastUtil.show(context, "Please enter community name")
                } else {
                    it.onOk(input)
                    dismiss()
                }
            }
        }
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }

    /**
     * With visible true and null text, the layout's own text stays; with visible false the view is
     * set to GONE and takes no space.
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

}
