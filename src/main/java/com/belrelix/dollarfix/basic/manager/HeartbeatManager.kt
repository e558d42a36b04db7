package com.belrelix.dollarfix.basic.manager

import android.os.SystemClock
import com.belrelix.dollarfix.basic.elm327job.DescJob
import com.belrelix.dollarfix.basic.elm327job.PidDataJob
import com.belrelix.dollarfix.basic.event.linkaction.BTDisconnectAction
import com.belrelix.dollarfix.basic.util.ELMLog
import com.belrelix.dollarfix.elm327.bean.PIDW
import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.belrelix.dollarfix.elm327.util.pid.M01SpecPidUtil
import com.belrelix.dollarfix.elm327.util.resolver.ResolverUtil
import com.tc.obd327.instruction.General

object HeartbeatManager {

    /**
     * Counts heartbeat attempts since the last reset; past 5 the link is dropped.
     */
    fun resetHeartbeatCount() {
        heartbeatCount = 0
    }

    fun enableHeartbeat() {
        if (!heartbeatEnable) {
            heartbeatEnable = true
            resetHeartbeatCount()
            // Restarting the timestamp keeps a stale value from triggering a heartbeat at once.
            TransparentManager.resetLastTriggerTimestamp()
        }
    }

    fun disableHeartbeat() {
        if (heartbeatEnable) {
            heartbeatEnable = false
            resetHeartbeatCount()
            TransparentManager.resetLastTriggerTimestamp()
        }
    }

    private fun invalidLastTriggerTimestamp(): Boolean {
        // True once 8000 ms have passed with no traffic, e.g. last trigger at 10000 and now 18000.
        return SystemClock.elapsedRealtime() - TransparentManager.lastTriggerTimestamp >= heartbeatInterval
    }

    private fun disconnectBT() {
        // Rechecks idle time and enable state so a late call cannot drop a link that became active
        // again.
        if (!invalidLastTriggerTimestamp() || !heartbeatEnable) {
            return
        }

        BTDisconnectAction(false).post()
    }

    private fun doPidDataJob() {
        // While the task thread is busy, only the trigger time is refreshed and no probe is sent.
        if (!TransparentManager.taskThreadWaiting()) {
            TransparentManager.onDataTrigger()
            Thread.sleep(testbeatInterval);

            return
        }

        // Attempts 1 to 3 poll alarm PIDs, 4 and 5 send the description command, and the 6th
        // disconnects; later ticks do nothing until reset.
        if (invalidLastTriggerTimestamp() && heartbeatEnable && heartbeatCount <= 5) {
            heartbeatCount++
            if (heartbeatCount > 5) {
                disconnectBT()
            } else if (heartbeatCount > 3) {
                TransparentManager.writeD(General.displayDeviceDescription)
            } else {
                pidDataJob.post()
            }
        }

        Thread.sleep(testbeatInterval)
    }

    private fun doHeartbeat() {
        if (!TransparentManager.taskThreadWaiting()) {
            TransparentManager.onDataTrigger()
            Thread.sleep(testbeatInterval);

            return
        }

        // Every idle tick sends the description command; on the 6th attempt the link is dropped.
        if (invalidLastTriggerTimestamp() && heartbeatEnable) {
            TransparentManager.writeD(General.displayDeviceDescription)

            if (heartbeatCount <= 5) {
                heartbeatCount++
                if (heartbeatCount > 5) {
                    disconnectBT()
                }
            }
        }

        Thread.sleep(testbeatInterval)
    }

    val keepWakeupLock = Object()

    /** A link came up: the heartbeat thread starts (once) or wakes to look at the new device. */
    fun wakeup() {
        synchronized(keepWakeupThread) {
            if (keepWakeupThread.state == Thread.State.NEW) {
                keepWakeupThread.isDaemon = true
                keepWakeupThread.start()
            }
        }
        synchronized(keepWakeupLock) {
            keepWakeupLock.notifyAll()
        }
    }

    /**
     * Runs forever; each pass sleeps about 1000 ms, or blocks on keepWakeupLock when the device
     * supports neither mode.
     */
    val keepWakeupThread = Thread {
        var isValid = false
        var elm327Mode = false
        val descJob = object : DescJob() {
            override fun onStart() {
                ELMLog.disableFeedback()
            }

            override fun onEnd() {
                ELMLog.enableFeedback()
            }

            override fun isRepeatProtocol(): Boolean {
                return false
            }

            override fun getRepeatCount(): Int {
                return 1
            }

            override fun onResponse(result: String?, succ: Boolean, errorCode: String?) {
                isValid = true

                // Decides whether alarm PID polling may replace plain heartbeats.
                elm327Mode = ResolverUtil.Helper.isDNDDevice(result)
            }
        }

        while (true) {
            if (LinkManager.isSupportDiagMode) {
                if (!TransparentManager.transparentMode) {
                    doHeartbeat()
                    continue
                }

                // The description is queried once per wake, before choosing between PID polling
                // and plain heartbeats.
                if (!isValid) {
                    descJob.post()
                    Thread.sleep(testbeatInterval)
                    continue
                }

                // PID polling is used only when an alarm check is on, the device qualifies and the
                // DPN is known.
                if ((!AlarmManager.isTempCheck && !AlarmManager.isSpeedCheck) || !elm327Mode || !LinkManager.isDPNAvailiable) {
                    doHeartbeat()
                    continue
                }

                doPidDataJob()
            } else if (LinkManager.isSupport327Mode) {
                if (!LinkManager.isDPNAvailiable) {
                    doHeartbeat()
                    continue
                }

                doPidDataJob()
            } else {
                resetHeartbeatCount()
                // sleep until woken through keepWakeupLock, then re-check the device description
                synchronized(keepWakeupLock) {
                    keepWakeupLock.wait()
                }
                // After waking, the description is queried again, since the device may have
                // changed.
                isValid = false
            }
        }
    }

    /**
     * 低频发送
     */
    val pidDataJob = object : PidDataJob(OBDMode.m01, M01SpecPidUtil.alarms) {
        override fun onStart() {
            ELMLog.disableFeedback()
        }

        override fun onEnd() {
            ELMLog.enableFeedback()
        }

        override fun getSearchingTimeout(): Int {
            return 2000
        }

        override fun isRepeatProtocol(): Boolean {
            return false
        }

        override fun getRepeatCount(): Int {
            return 1
        }

        override fun onResponse(pidw: PIDW?, succ: Boolean, responseCode: String?) {
            // An answer is data on the channel and shows the link alive; its value is held against
            // the alarm's threshold.
            if (!succ || pidw == null) return
            TransparentManager.onDataTrigger()
            resetHeartbeatCount()
            val value = pidw.pidvs().firstOrNull()?.value?.replace(',', '.')?.toDoubleOrNull() ?: return
            AlarmManager.onValue(if (pidw === M01SpecPidUtil.p05Pidw) AlarmManager.temp else AlarmManager.speed, value)
        }

        override fun post() {
            // Only the PIDs for enabled alarms are selected, refreshed on every post.
            M01SpecPidUtil.p05Pidw.selected = AlarmManager.isTempCheck
            M01SpecPidUtil.p0DPidw.selected = AlarmManager.isSpeedCheck

            super.post()
        }
    }

    private const val heartbeatInterval = 8000
    private const val testbeatInterval = 1000L

    private var heartbeatEnable: Boolean = true
    private var heartbeatCount = 0
}
