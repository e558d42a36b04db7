package com.belrelix.dollarfix.basic.interceptor

import android.view.View
import com.belrelix.dollarfix.basic.manager.LinkManager

/**
 * Lets a dashboard click through only when the linked adapter can read live OBD data (ELM327
 * mode); otherwise the callback is told why. The listener is set while idle, onClick runs it.
 */
abstract class DashboardModeInterceptor(private val callback: InterceptorCallback? = null) {
    private var onClickListener: View.OnClickListener? = null
    private var running = false

    fun setOnClickListener(onClickListener: View.OnClickListener?): Boolean {
        if (running) return false
        this.onClickListener = onClickListener
        return true
    }

    fun exit() {
        running = false
    }

    fun onClick() {
        if (!LinkManager.isStateConnected || LinkManager.isChecking) {
            callback?.onDeviceNotDetected(null)
            return
        }
        if (LinkManager.isSupportDiagMode && !LinkManager.isSupportDiagSnMode && !LinkManager.isFirmwareNormal) {
            callback?.onFirmwareAbnormal(null)
            return
        }
        if (!LinkManager.isSupport327Mode) {
            callback?.onDeviceNotSupported(null)
            return
        }
        running = true
        LinkManager.enter327Mode()
        onClickListener?.onClick(null)
        running = false
    }
}
