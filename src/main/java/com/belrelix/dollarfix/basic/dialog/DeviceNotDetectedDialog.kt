/*
 * Shows a bottom sheet telling the user that no device was detected, with a close icon and an
 * addItNow action that runs the optional callback. addInnerContent registers a ViewFitUtil fit
 * callback for the sheet's content view with the host activity. onDestroy removes that same
 * callback, so these two steps must stay paired.
 */
package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.belrelix.dollarfix.basic.util.ViewFitUtil
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.baisc.R
import com.evtavo.baisc.base.core.scene.BaseScene

class DeviceNotDetectedDialog(context: Context, private val callback: (() -> Unit )? = null)
    : BottomPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_device_notdetected
    }

    private var fitCallback: ViewFitUtil.FitCallback? = null
    override fun onDestroy() {
        super.onDestroy()
        ViewFitUtil.Helper.removeCallback(activity, fitCallback);
    }

    override fun addInnerContent() {
        super.addInnerContent()
        val contentView = bottomPopupContainer.getChildAt(0);
        fitCallback = AddInnerContentFitCallback(contentView);
        ViewFitUtil.Helper.addCallback(activity, fitCallback);
    }


    override fun onCreate() {
        super.onCreate()

        val ivClose = findViewById<ImageView>(R.id.iv_close)
        val addItNow = findViewById<View>(R.id.addItNow);
        ivClose.setOnClickListener { dismiss() }
        addItNow.setOnClickListener {
            // With no callback the button does nothing and the sheet stays open. Otherwise the
            // sheet is dismissed before the callback runs.
            if (callback != null) {
                dismiss()
                callback?.invoke()
            }
        }
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
    }

}
