/*
 * Shows the token-failure login prompt from any thread by switching to the UI thread and attaching
 * an XPopup dialog to the current top activity.
 */
package com.evtavo.baisc.eventmodel

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ThreadUtils
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.event.diag.TokenEvent
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baseres.R
import org.greenrobot.eventbus.EventBus

object GlobalConfigs {
    fun showLogin() {
        ThreadUtils.runOnUiThread {
            // Drag, back press and outside touch are all disabled, so the user must choose cancel
            // or login to close it.
            XPopup.Builder(ActivityUtils.getTopActivity())
                .enableDrag(false)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(false)
                .asCustom(
                    CenterCustomDialog(ActivityUtils.getTopActivity())
                        .setMsg(ActivityUtils.getTopActivity().getString(R.string.token_fail))
                        .setCancel(R.string.baisc_cancel)
                        .setOk(R.string.login)
                        .setOnActionListener(object : OnActionListener {
                            override fun onCancel() {
                                super.onCancel()
                            }

                            // Login posts a TokenEvent on the default EventBus for its subscribers
                            // and then dismisses the popup, while cancel only runs the listener's
                            // default behavior.
                            override fun onOk(v: BasePopupView) {
                                EventBus.getDefault().post(TokenEvent())
                                v.dismiss()
                            }
                        })
                ).show();
        }
    }
}
