/*
 * Gates entry into ELM327 diagnostic mode behind a click and forwards the click to a wrapped
 * listener only once the device is ready. onClick checks LinkManager state and reports each
 * failure to the callback, or shows a toast when there is no callback. On a diag-mode device it
 * starts a chain of jobs, each of whose responses posts the next. The chain runs check, then
 * set-mode, reset, description and pre-setup, and ends by firing the stored listener. Every
 * response first stops the chain if Bluetooth dropped or the job was exited.
 */
package com.belrelix.dollarfix.basic.interceptor

import android.content.Context
import android.view.View
import com.belrelix.dollarfix.basic.diagjob.CheckDIAGModeJob
import com.belrelix.dollarfix.basic.diagjob.ResetJob
import com.belrelix.dollarfix.basic.diagjob.Set327ModeJob
import com.belrelix.dollarfix.basic.elm327job.DescJob
import com.belrelix.dollarfix.basic.elm327job.ELM327PreJob
import com.belrelix.dollarfix.basic.manager.DIAGJob
import com.belrelix.dollarfix.basic.manager.LinkManager
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.utils.ToastUtil

class ELM327ModeInterceptor(
    private val callback: InterceptorCallback? = null,
    private val baseScene: BaseScene
) : View.OnClickListener {
    private var onClickListener: View.OnClickListener? = null

    private val checkDIAGModeJob = object : CheckDIAGModeJob() {
        override fun onResponse(result: ByteArray?) {
            if (!getBtConnected() || getExitJob()) {
                if (!getBtConnected()) {
                    baseScene.safeRunMain { callback?.onDeviceNotDetected(null) }
                }
                return
            }
            if (result == null) {
                // No answer to the mode check falls back to reset, then description, then
                // pre-setup. A two-byte answer whose first byte is 0x08, e.g. [0x08, 0x00], means
                // the mode is already set, so the click is forwarded at once.
                resetJob.post()
            } else if (result.size == 2 && result[0] == 0x08.toByte()) {
                baseScene.safeRunMain { onClickListener?.onClick(null) }
            } else {
                set327ModeJob.post()
            }
        }
    }

    private val set327ModeJob = object : Set327ModeJob() {
        override fun onResponse(result: ByteArray?) {
            if (!getBtConnected() || getExitJob()) {
                if (!getBtConnected()) {
                    baseScene.safeRunMain { callback?.onDeviceNotDetected(null) }
                }
                return
            }
            if (result == null) {
                resetJob.post()
                return
            }
            // Only an answer rendered as hex "0000" goes straight to pre-setup; any other answer,
            // like a null one, goes through reset first.
            if (DIAGJob.bytesToHexString(result) == "0000") {
                elm327PreJob.post()
                return
            }
            resetJob.post()
        }
    }

    private val resetJob = object : ResetJob() {
        override fun onResponse(result: ByteArray?) {
            if (!getBtConnected() || getExitJob()) {
                if (!getBtConnected()) {
                    baseScene.safeRunMain { callback?.onDeviceNotDetected(null) }
                }
                return
            }
            // The reset's own result is not inspected; the chain always moves on to the
            // description query.
            descJob.post()
        }
    }

    private val descJob = object : DescJob() {
        override fun getTimeout(): Int {
            return 1000
        }

        override fun isRepeatProtocol(): Boolean {
            return false
        }

        override fun getRepeatCount(): Int {
            return 6
        }

        override fun onResponse(result: String?, succ: Boolean, errorCode: String?) {
            if (!getBtConnected() || getExitJob()) {
                if (!getBtConnected()) {
                    baseScene.safeRunMain { callback?.onDeviceNotDetected(null) }
                }
                return
            }
            // The description result and success flag are ignored; reaching a response is enough
            // to continue to pre-setup.
            elm327PreJob.post()
        }
    }

    private val elm327PreJob = object : ELM327PreJob() {
        override fun getTimeout(): Int {
            return 1000
        }

        override fun onResponse() {
            if (!getBtConnected() || getExitJob()) {
                if (!getBtConnected()) {
                    baseScene.safeRunMain { callback?.onDeviceNotDetected(null) }
                }
                return
            }
            baseScene.safeRunMain { onClickListener?.onClick(null) }
        }
    }

    /**
     * True only when none of the five jobs is running, meaning no chain is in flight.
     */
    fun isIdle(): Boolean {
        return checkDIAGModeJob.isIdle() && set327ModeJob.isIdle() && resetJob.isIdle() && descJob.isIdle() && elm327PreJob.isIdle()
    }

    /**
     * Marks every job exited, so any response still pending returns at its getExitJob check
     * instead of posting the next job.
     */
    fun exit() {
        checkDIAGModeJob.exitJob()
        set327ModeJob.exitJob()
        resetJob.exitJob()
        descJob.exitJob()
        elm327PreJob.exitJob()
    }

    /**
     * Refuses the change while a chain runs, so a forwarded click always reaches the listener that
     * was set when the chain started; returns whether the swap happened.
     */
    fun setOnClickListener(onClickListener: View.OnClickListener?): Boolean {
        return if (isIdle()) {
            this.onClickListener = onClickListener
            true
        } else {
            false
        }
    }

    private fun notSupported(context: Context) {
        if (callback == null) {
            ToastUtil.show(context, "Your devices is not support elm327 diagnostic mode")
        } else {
            callback.onDeviceNotSupported(null)
        }
    }

    override fun onClick(v: View?) {
        // enter327Mode is called before any check, so it runs even when the click is then
        // rejected.
        LinkManager.enter327Mode()

        if (!LinkManager.isStateConnected || LinkManager.isChecking) {
            if (callback == null) {
                ToastUtil.show(baseScene.requireActivity(), "Please Connect Device")
            } else {
                callback.onDeviceNotDetected(v)
            }

            return
        }

        // A device that supports diag mode but not diag SN mode, and whose firmware is not
        // reported normal, is stopped here.
        if (LinkManager.isSupportDiagMode && !LinkManager.isSupportDiagSnMode && !LinkManager.isFirmwareNormal) {
            callback?.onFirmwareAbnormal(v)

            return
        }

        if (!LinkManager.isDPNAvailiable) {
            callback?.onDpnUnknown(v)

            return
        }

        // Diag-mode devices are verified asynchronously; the listener fires later from the job
        // chain, not from this call.
        if (LinkManager.isSupportDiagMode) {
            callback?.onEnterCheckMode()
            checkDIAGModeJob.post()
            return
        }

        if (!LinkManager.isSupport327Mode) {
            notSupported(baseScene.requireActivity())
            return
        }

        // A device with 327 mode but no diag mode needs no jobs and is forwarded immediately.
        onClickListener?.onClick(null)
    }
}
