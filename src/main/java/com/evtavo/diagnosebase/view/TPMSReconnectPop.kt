/*
 * Shows a centered popup that asks the user to cancel or retry a TPMS connection. showReconnect
 * builds it and shows it through XPopup with outside taps disabled, so only one of the two buttons
 * closes it. Each button runs its caller-supplied callback first and then dismisses the popup.
 */
package com.evtavo.diagnosebase.view

import android.content.Context
import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.tt.diagnosebases.R

class TPMSReconnectPop(
    context: Context,
    var cancelFunction: () -> Unit,
    var reconnectFunction: () -> Unit,
) : CenterPopupView(context) {

    companion object {
        fun showReconnect(
            context: Context,
            cancelFunction: () -> Unit,
            reconnectFunction: () -> Unit,
        ) {
            val customPop = TPMSReconnectPop(context, cancelFunction, reconnectFunction)
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(customPop)
                .show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.diag_popup_tpms_reconnect

    override fun onCreate() {
        super.onCreate()
        LogUtils.dTag("Diagnose:TPMSReconnectPop", "onCreate")

        findViewById<View>(R.id.btn_cancel).setOnClickListener {
            cancelFunction()
            dismiss()
        }
        findViewById<View>(R.id.btn_sure).setOnClickListener {
            reconnectFunction()
            dismiss()
        }
    }

    /**
     * The width is the screen width times a float resource, truncated by toInt; for example, a
     * 1080 px screen with a scale of 0.8 gives 864 px.
     */
    override fun getPopupWidth(): Int {
        val scale = ResourcesCompat.getFloat(context.resources, R.dimen.dialog_width_scale)
        return (ScreenUtils.getScreenWidth() * scale).toInt()
    }
}
