package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.evtavo.baseres.R
import com.lxj.xpopup.core.BottomPopupView

/**
 * A bottom sheet with a spinner and a message that updateMsg changes while it shows; the close
 * button, hidden unless setCloseVisible(true), runs the close listener (without one it closes).
 */
class BottomLoadDialog(context: Context) : BottomPopupView(context) {
    private var msg: CharSequence? = null
    private var closeVisible = false
    private var onCloseClick: (() -> Unit)? = null

    override fun getImplLayoutId(): Int = R.layout.layout_bottom_load_dialog

    fun setCloseVisible(visible: Boolean) {
        closeVisible = visible
        if (popupImplView != null) findViewById<View>(R.id.iv_close).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnCloseClickListener(listener: () -> Unit) {
        onCloseClick = listener
    }

    fun updateMsg(str: String?) {
        msg = str
        if (popupImplView != null) findViewById<TextView>(R.id.msg).text = str
    }

    override fun onCreate() {
        super.onCreate()
        setCloseVisible(closeVisible)
        updateMsg(msg?.toString())
        findViewById<View>(R.id.iv_close).setOnClickListener { onCloseClick?.invoke() ?: dismiss() }
    }
}
