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
 * buttons keep their layout texts unless set. Ok calls the listener's onOk(this) (which closes
 * the dialog by default, or closes it alone without a listener); cancel closes it and calls
 * onCancel().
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

    /** Shows the dialog over its activity; isCancel lets a touch outside or back close it. */
    fun showXpopup(isCancel: Boolean): BasePopupView = XPopup.Builder(context)
        .dismissOnTouchOutside(isCancel).dismissOnBackPressed(isCancel).asCustom(this).show()

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.ok).setOnClickListener {
            onActionListener?.onOk(this) ?: dismiss()
        }
        findViewById<View>(R.id.cancel).setOnClickListener {
            dismiss()
            onActionListener?.onCancel()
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
        ok?.let { findViewById<TextView>(R.id.ok).text = it }
        cancel?.let { findViewById<TextView>(R.id.cancel).text = it }
        findViewById<View>(R.id.cancel).visibility = if (cancelVisible) View.VISIBLE else View.GONE
    }
}
