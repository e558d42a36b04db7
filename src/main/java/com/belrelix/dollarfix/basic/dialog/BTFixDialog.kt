/*
 * Shows a bottom popup from R.layout.dialog_bt_fix with a close icon and a reconnect button.
 * addInnerContent wraps the first child of the bottom container in a BTFixFitCallback and
 * registers it with ViewFitUtil.Helper for the activity. onDestroy unregisters that same callback.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene

class BTFixDialog(context: Context, private val callback: (() -> Unit)? = null) : BottomPopupView(context) {
    private var fitCallback: ViewFitUtil.FitCallback? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bt_fix
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        val container = bottomPopupContainer.getChildAt(0)
        fitCallback = BTFixFitCallback(container)
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    override fun onCreate() {
        super.onCreate()
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }
        // The reconnect view acts only when callback is non-null, and in that case the popup
        // closes before the callback runs.
        findViewById<View>(R.id.reconnect).setOnClickListener {
            callback?.let {
                dismiss()
                it()
            }
        }
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }
}
