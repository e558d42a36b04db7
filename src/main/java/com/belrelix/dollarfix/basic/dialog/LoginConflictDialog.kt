/*
 * Centered popup whose only button dismisses it and then runs the caller's callback.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene

class LoginConflictDialog(context: Context,val callback: () -> Unit) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_uer_expired
    }

    override fun onCreate() {
        super.onCreate()
        // The callback runs after dismiss, so it fires with the popup already closing.
        findViewById<TextView>(R.id.ok).setOnClickListener {
            dismiss()
            callback()
        }
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }

}
