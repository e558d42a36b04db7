package com.belrelix.dollarfix.basic.interceptor

import android.content.Intent
import android.view.View
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.belrelix.dollarfix.dashboard.DashboardActivity
import com.belrelix.dollarfix.dashboard.DashboardScene
import com.evtavo.baisc.BaseApplication

/**
 * Lets a dashboard click through only when the linked adapter can read live OBD data (ELM327
 * mode): it opens the dashboard (DashboardActivity; with [speedClock], its speed clock for
 * performance testing) and runs the listener. Otherwise the callback is told why. The listener is
 * set while idle.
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

    fun onClick(speedClock: Boolean = false) {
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
        val app = BaseApplication.instance
        app.startActivity(
            Intent(app, DashboardActivity::class.java)
                .putExtra(DashboardScene.SPEED_CLOCK, speedClock)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        onClickListener?.onClick(null)
        running = false
    }
}
