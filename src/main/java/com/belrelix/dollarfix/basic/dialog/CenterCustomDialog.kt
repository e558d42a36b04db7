package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.evtavo.baseres.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * A centred tip: title, message, ok and cancel. Title and message are hidden while unset; the
 * buttons keep their layout texts unless set. Ok calls the listener's ok hooks, onOk(this) first
 * (which closes the dialog by default, or closes it alone without a listener); cancel closes it
 * and calls the cancel hooks.
 */
class CenterCustomDialog(context: Context) : CenterPopupView(context) {
    private var title: CharSequence? = null
    private var msg: CharSequence? = null
    private var ok: CharSequence? = null
    private var cancel: CharSequence? = null
    private var cancelVisible = true
    private var msgGravity = Gravity.CENTER
    private var onActionListener: OnActionListener? = null

    override fun getImplLayoutId(): Int = R.layout.layout_center_custom_dialog

    fun setTitle(resId: Int) = setTitle(context.getString(resId))

    fun setTitle(str: String?): CenterCustomDialog = also { title = str; apply() }

    fun setMsg(resId: Int) = setMsg(context.getString(resId))

    fun setMsg(str: String?): CenterCustomDialog = also { msg = str; apply() }

    fun setOk(resId: Int) = setOk(context.getString(resId))

    fun setOk(str: String?): CenterCustomDialog = also { ok = str; apply() }

    fun setCancel(resId: Int) = setCancel(context.getString(resId))

    fun setCancel(str: String?): CenterCustomDialog = also { cancel = str; apply() }

    fun setCancelVisible(visible: Boolean): CenterCustomDialog = also { cancelVisible = visible; apply() }

    /** The message's alignment, a Gravity value (Gravity.CENTER by default). */
    fun setGravity(gravity: Int): CenterCustomDialog = also { msgGravity = gravity; apply() }

    fun setOnActionListener(listener: OnActionListener?): CenterCustomDialog = also { onActionListener = listener }

    /** Ok calls listener(message, dialog) after closing the dialog. */
    fun setOnActionListener(listener: (String?, CenterCustomDialog?) -> Unit): CenterCustomDialog =
        setOnActionListener(object : OnActionListener {
            override fun onOk(msg: String?, dialog: CenterCustomDialog?) = listener(msg, dialog)
        })

    /** Shows the dialog over its activity; isCancel lets a touch outside or back close it. */
    fun showXpopup(isCancel: Boolean): BasePopupView = XPopup.Builder(context)
        .dismissOnTouchOutside(isCancel).dismissOnBackPressed(isCancel).asCustom(this).show()

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.iv_ok).setOnClickListener { v ->
            val l = onActionListener ?: return@setOnClickListener dismiss()
            l.onOk(this)
            l.onOk(msg?.toString(), this)
            l.onSure(this)
            l.onSureClick()
            l.onActionListener(v)
            l.onActionCallback(false, true)
            l.clickRight(0)
        }
        findViewById<View>(R.id.iv_cancel).setOnClickListener { v ->
            dismiss()
            onActionListener?.run {
                onCancel()
                onCancel(this@CenterCustomDialog)
                onCancelClick()
                onActionListener(v)
                onActionCallback(true, true)
                clickLeft(0)
            }
        }
        apply()
    }

    private fun apply() {
        if (popupImplView == null) return
        findViewById<TextView>(R.id.title).apply {
            text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        findViewById<TextView>(R.id.msg).apply {
            text = msg
            gravity = msgGravity
            visibility = if (msg.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        ok?.let { findViewById<TextView>(R.id.iv_ok).text = it }
        cancel?.let { findViewById<TextView>(R.id.iv_cancel).text = it }
        findViewById<View>(R.id.iv_cancel).visibility = if (cancelVisible) View.VISIBLE else View.GONE
    }
}
