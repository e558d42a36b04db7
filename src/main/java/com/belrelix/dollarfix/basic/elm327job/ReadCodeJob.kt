/*
 * Reads the trouble codes of one mode through ELMApi.readDtcs and reports the result once through
 * onResponse.
 */
package com.belrelix.dollarfix.basic.elm327job

import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.elm327.ELMApi
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil

/** Reads the codes of one DTC mode (03, 07, 0A); errorCode is an ELMErrorCodeUtil text when succ is false. */
abstract class ReadCodeJob(private val mode: String) : ELM327Job() {
    abstract fun onResponse(dtcs: MutableList<String>?, succ: Boolean, errorCode: String?)

    override fun process(elmApi: ELMApi?) {
        if (elmApi == null) return onResponse(null, false, ELMErrorCodeUtil.BT_NOT_CONNECTED)
        val dtcs = try {
            elmApi.readDtcs(mode)
        } catch (e: ELMApi.ELMException) {
            // When the job has been asked to exit, the exception's error code is replaced by
            // STOPPED.
            return onResponse(null, false, if (getExitJob()) ELMErrorCodeUtil.STOPPED else e.errorCode)
        }
        // Exit is checked again after a successful read, so a job stopped during the read drops
        // the codes and reports STOPPED.
        if (getExitJob()) onResponse(null, false, ELMErrorCodeUtil.STOPPED) else onResponse(dtcs, true, null)
    }
}
