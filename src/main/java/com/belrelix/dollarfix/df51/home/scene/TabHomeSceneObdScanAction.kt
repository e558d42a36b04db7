/*
 * Picks the OBD entry point by link mode. With diag SN mode supported, it logs an OBD-scan click
 * and opens the scan. Otherwise it logs a full-model click and opens full-model.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.event.diag.GoDiagOBDScanEvent
import com.belrelix.dollarfix.basic.event.diag.GoOBDFullModelEvent
import com.belrelix.dollarfix.basic.manager.LinkManager

internal class TabHomeSceneObdScanAction(
    private val scene: TabHomeScene,
) : () -> Unit {
    override fun invoke() {
        if (LinkManager.isSupportDiagSnMode()) {
            scene.logEvent("home_obdscan_click")
            // Written as false on every scan launch, before the scan event is posted.
            SPUtils.getInstance().put("im_readiness", false)
            GoDiagOBDScanEvent().post()
        } else {
            scene.logEvent("home_full_model_click")
            GoOBDFullModelEvent().post()
        }
    }
}
