package com.belrelix.dollarfix.df51.service.scene

import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.evtavo.baseres.R

/** Tells the result of an EVAP test start: accepted, or why it failed. */
internal fun evapResultOnMain(success: Boolean, errorCode: String, scene: EVAPTestScene) {
    val msg = if (success) scene.getString(R.string.evap_test_started)
    else scene.getString(R.string.evap_test_failed, errorCode)
    scene.showXpopup(
        CenterCustomDialog(scene.requireActivity()).setTitle(R.string.evap_test).setMsg(msg).setCancelVisible(false)
    )
}
