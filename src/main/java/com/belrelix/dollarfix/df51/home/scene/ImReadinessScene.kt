/*
 * The job sends one service 01 PID 01 request and uses only the first ECU's data. On success it
 * shows the ignition type first, then one row for each monitor with its state. A null api, a stop
 * or an empty answer ends with the matching error code.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.basic.view.adapter.MonitorSonValue
import com.belrelix.dollarfix.elm327.ELMApi
import com.belrelix.dollarfix.elm327.R
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil
import com.belrelix.dollarfix.elm327.util.pid.M01StatusUtil
import com.evtavo.baseres.R as BaseR

/**
 * Smog check / I/M readiness (route im_scene): the ignition type and, for each emission monitor,
 * whether its test is complete, not complete or not supported (service 01 PID 01 of the first ECU
 * that answers).
 */
class ImReadinessScene : ObdFunctionScene() {
    override val titleRes = BaseR.string.smog_test
    override val headRes = R.string.obd_im_title
    override val descRes = listOf(R.string.obd_im_desc1, R.string.obd_im_desc2)

    override val job = object : ELM327Job() {
        override fun process(elmApi: ELMApi?) {
            if (elmApi == null) return fail(ELMErrorCodeUtil.BT_NOT_CONNECTED)
            val answer = elmApi.send(M01StatusUtil.REQUEST)
            // Checked after the only request, so a stop during that request shows STOPPED instead
            // of a result.
            if (getExitJob()) return fail(ELMErrorCodeUtil.STOPPED)
            // Only the first answering ECU counts; errorOf turns the raw answer into the failure
            // that is shown.
            val data = M01StatusUtil.answers(answer).firstOrNull() ?: return fail(ELMErrorCodeUtil.errorOf(answer))
            val ignition = if (M01StatusUtil.isCompression(data)) R.string.obd_compression_support else R.string.obd_spart_support
            showRows {
                listOf(MonitorSonValue(getString(R.string.obd_p01_b3_desc), getString(ignition), "")) +
                    M01StatusUtil.monitors(data).map {
                        // Support is checked first, so an unsupported monitor reads as not
                        // supported whatever its complete flag says.
                        val state = when {
                            !it.supported -> R.string.obd_notsupport
                            it.complete -> R.string.obd_complete
                            else -> R.string.obd_notcomplete
                        }
                        MonitorSonValue(getString(it.title), getString(state), "")
                    }
            }
        }
    }
}
