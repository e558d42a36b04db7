package com.belrelix.dollarfix.basic.manager

import android.os.SystemClock
import com.belrelix.dollarfix.elm327.ELMApi
import java.util.concurrent.Executors

/**
 * The device's transparent channel (the diagnostic device passing ELM327 commands through): when
 * data last passed, whether the link's job thread is free, and single commands written to it.
 */
object TransparentManager {
    /** True while the device passes ELM327 commands through (327 mode). */
    @Volatile
    @JvmField
    var transparentMode = false

    @Volatile
    var lastTriggerTimestamp = 0L
        private set

    private val writer = Executors.newSingleThreadExecutor()

    fun resetLastTriggerTimestamp() {
        lastTriggerTimestamp = SystemClock.elapsedRealtime()
    }

    /** Data passed the channel: it is alive now. */
    fun onDataTrigger() = resetLastTriggerTimestamp()

    fun taskThreadWaiting() = ELM327Job.linkIdle()

    /** Writes one command to the device; any answer counts as data on the channel, and as a heartbeat answered. */
    fun writeD(command: String) {
        val api = ELMApi.current ?: return
        writer.execute {
            if (api.send(command) != null) {
                onDataTrigger()
                HeartbeatManager.resetHeartbeatCount()
            }
        }
    }
}
