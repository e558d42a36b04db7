/*
 * Hosts the dashboard scene and keeps the screen on and bright while the activity is in the
 * foreground. A wake lock is created once in `onCreate`, acquired in `onResume` and released in
 * `onPause`. The `isHeld` checks keep a repeated resume from acquiring twice and keep a pause from
 * releasing a lock that is not held.
 */
package com.belrelix.dollarfix.dashboard

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import com.bytedance.scene.Scene
import com.evtavo.baisc.base.core.scene.BaseSceneActivity

class DashboardActivity : BaseSceneActivity() {
    private lateinit var wakeLock: PowerManager.WakeLock

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // `ACQUIRE_CAUSES_WAKEUP` makes acquiring the lock turn the screen on, not just keep it
        // on.
        val levelAndFlags = PowerManager.SCREEN_BRIGHT_WAKE_LOCK or
            PowerManager.ACQUIRE_CAUSES_WAKEUP
        wakeLock = (getSystemService(Context.POWER_SERVICE) as PowerManager)
            .newWakeLock(levelAndFlags, DashboardActivity::class.java.canonicalName)
    }

    private fun acquireWakeLock() {
        if (!wakeLock.isHeld) wakeLock.acquire()
    }

    private fun releaseWakeLock() {
        if (wakeLock.isHeld) wakeLock.release()
    }

    override fun onResume() {
        super.onResume()
        acquireWakeLock()
    }

    override fun onPause() {
        super.onPause()
        releaseWakeLock()
    }

    override fun getHomeSceneClass(): Class<out Scene> = DashboardScene::class.java

    override fun supportRestore(): Boolean = false
}
