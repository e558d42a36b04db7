package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.widget.TextView
import com.evtavo.baseres.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/** A centred spinner with a message, e.g. "Loading..."; it stays until dismissed. */
class CenterLoadDialog(context: Context) : CenterPopupView(context) {
    private var msg: CharSequence? = null

    override fun getImplLayoutId(): Int = R.layout.layout_center_load_dialog

    fun setMsg(resId: Int) = setMsg(context.getString(resId))

    fun setMsg(str: String?): CenterLoadDialog = also {
        msg = str
        if (popupImplView != null) findViewById<TextView>(R.id.msg).text = str
    }

    /** Shows the dialog over its activity; isCancel lets a touch outside or back close it. */
    fun showXpopup(isCancel: Boolean): BasePopupView = XPopup.Builder(context)
        .dismissOnTouchOutside(isCancel).dismissOnBackPressed(isCancel).asCustom(this).show()

    override fun onCreate() {
        super.onCreate()
        msg?.let { findViewById<TextView>(R.id.msg).text = it }
    }
}
