/*
 * Inside the block given to preparePermissions, this starts the OBD scan only when LinkManager
 * reports sn diag mode support. It logs "home_obdscan_click", stores true under "im_readiness",
 * then posts GoDiagOBDScanEvent.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.event.diag.GoDiagOBDScanEvent
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.evtavo.baisc.extensions.preparePermissions

/**
 * 获取权限后进入OBD扫描
 */
class ObdScanPermissionAction : () -> Unit {
    private var scene: TabHomeScene
    constructor(scene: TabHomeScene) {
        this.scene = scene
    }

    override fun invoke() {
        scene.preparePermissions {
            // Without that support the action does nothing.
            if (LinkManager.isSupportDiagSnMode()) {
                scene.logEvent("home_obdscan_click")
                SPUtils.getInstance().put("im_readiness", true)
                GoDiagOBDScanEvent().post()
            }
        }
    }

}
