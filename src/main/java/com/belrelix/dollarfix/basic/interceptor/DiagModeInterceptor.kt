package com.belrelix.dollarfix.basic.interceptor

import android.view.View
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.evtavo.baisc.base.core.scene.BaseScene

/**
 * Lets a diagnose click through to action only when the linked adapter supports diag mode with
 * sound firmware; the adapter leaves ELM327 mode first. Otherwise the callback is told why.
 */
class DiagModeInterceptor(
    private val callback: InterceptorCallback? = null,
    private val baseScene: BaseScene,
    private val action: (View?) -> Unit
) {
    private var running = false

    fun isIdle() = !running

    fun exit() {
        running = false
    }

    fun onClick(v: View?) {
        if (!LinkManager.isStateConnected || LinkManager.isChecking) {
            callback?.onDeviceNotDetected(v)
            return
        }
        if (!LinkManager.isSupportDiagMode) {
            callback?.onDeviceNotSupported(v)
            return
        }
        if (!LinkManager.isSupportDiagSnMode && !LinkManager.isFirmwareNormal) {
            callback?.onFirmwareAbnormal(v)
            return
        }
        running = true
        LinkManager.exit327Mode()
        baseScene.safeRunMain { action(v) }
        running = false
    }
}
