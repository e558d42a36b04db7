/*
 * Shows a centered dialog with how many free VIN uses remain and a tip chosen by the total free
 * count. The "go" button runs the caller's callback and closes the dialog, while the close icon
 * only closes it.
 */
package com.evtavo.diagnosebase.ui.popup

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.entity.DriverVinInfoBean
import com.evtavo.tt.diagnosebases.R

class DriverVinFreeDialog(
    context: Context,
    val info: DriverVinInfoBean,
    val callback: () -> Unit
) : CenterPopupView(context) {
    override fun getImplLayoutId() = com.evtavo.tt.diagnosebases.R.layout.driver_home_vin_diag_layout
    override fun onCreate() {
        super.onCreate()
        val freeNum = info.free_num
        // The remaining count is free_num minus the entries in list, so free_num 3 with one entry
        // shows "VIN*2". A null list shows free_num unchanged.
        findViewById<TextView>(R.id.tv_vin_num).text =
            if (info.list == null)  "VIN*${info.free_num}"
            else "VIN*${info.free_num - info.list!!.size}"
        // The tip depends on the total free_num, not the remaining count. Only a total of exactly
        // 2 picks the "year1" text.
        if (freeNum == 2) {
            findViewById<TextView>(R.id.tv_tip).text =
                context.getString(com.evtavo.baseres.R.string.driver_select_vin_year1)
        } else {
            findViewById<TextView>(R.id.tv_tip).text =
                context.getString(com.evtavo.baseres.R.string.driver_select_vin_year)
        }
        BaseScene.setDefaultNavigatorBarColor(context, hostWindow)
        findViewById<View>(R.id.btn_go).setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            callback.invoke()
            dismiss()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

}
