/*
 * Bottom sheet on the shared info layout. onCreate fills the title and action texts and wires both
 * buttons. Close only dismisses the sheet, while the action dismisses it and then calls the
 * listener set through setOnJumpTOAddVehicle, if there is one.
 */
package com.belrelix.dollarfix.df51.home.dialog

import android.content.Context
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.actionId
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.closeId
import com.belrelix.dollarfix.basic.util.InfoGlobalUtil.Ids.tv2Id
import com.evtavo.baseres.R
import com.lxj.xpopup.core.BottomPopupView

/** Offers to create a vehicle for a VIN that is not in the user's list; the action adds it. */
class CreateVehicleDialog(context: Context) : BottomPopupView(context) {
    /**
     * Null until set; with no listener, the action only closes the sheet.
     */
    private var onJumpTOAddVehicle: OnJumpTOAddVehicle? = null

    fun setOnJumpTOAddVehicle(listener: OnJumpTOAddVehicle) {
        onJumpTOAddVehicle = listener
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_info_global_bottom

    override fun onCreate() {
        super.onCreate()
        InfoGlobalUtil(context, popupImplView)
            .setText(tv2Id, R.string.create_vehicle)
            .setText(actionId, R.string.add_vehicle)
            .setOnClickListener(closeId) { dismiss() }
            .setOnClickListener(actionId) {
                // The sheet is dismissed first, so it is already closing when the listener runs.
                dismiss()
                onJumpTOAddVehicle?.jump()
            }
            .build()
    }

    interface OnJumpTOAddVehicle {
        fun jump()
    }
}
