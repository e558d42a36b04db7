package com.belrelix.dollarfix.basic.elm327job

import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.elm327.ELMApi
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil

/**
 * Starts the evaporative system leak test (service 08, test 01); success when the vehicle
 * accepted it (48 01), else errorCode is an ELMErrorCodeUtil text.
 */
abstract class EVAPTestJob : ELM327Job() {
    abstract fun onResponse(success: Boolean, errorCode: String)

    override fun process(elmApi: ELMApi?) {
        if (elmApi == null) return onResponse(false, ELMErrorCodeUtil.BT_NOT_CONNECTED)
        val answer = elmApi.send("0801000000")
        when {
            getExitJob() -> onResponse(false, ELMErrorCodeUtil.STOPPED)
            answer?.replace(" ", "")?.uppercase()?.contains("4801") == true -> onResponse(true, "")
            else -> onResponse(false, ELMErrorCodeUtil.errorOf(answer))
        }
    }
}
