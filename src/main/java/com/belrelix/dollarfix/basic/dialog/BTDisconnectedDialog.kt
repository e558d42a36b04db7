/*
 * Shows a bottom popup from R.layout.dialog_bt_disconnected with a close icon and a reconnect
 * button. When the inner content is added, a BTDisconnectedFitCallback wraps the first child of
 * the bottom container and is registered with ViewFitUtil.Helper for the activity. onDestroy
 * removes that callback again, so registration and removal are paired over the popup's life.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene

class BTDisconnectedDialog(context: Context, private val callback: (() -> Unit)? = null) : BottomPopupView(context) {
    private var fitCallback: ViewFitUtil.FitCallback? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bt_disconnected
    }

    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback)
    }

    override fun addInnerContent() {
        super.addInnerContent()
        val container = bottomPopupContainer.getChildAt(0)
        fitCallback = BTDisconnectedFitCallback(container)
        ViewFitUtil.Helper.addCallback(activity, fitCallback)
    }

    override fun onCreate() {
        super.onCreate()
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener {
            dismiss()
        }

        // Reconnect dismisses the popup and then runs callback only when one was given; with none,
        // the tap is ignored.
        findViewById<View>(R.id.reconnect).setOnClickListener {
            callback?.let {
                dismiss()
                it()
            }
        }

        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }
}
