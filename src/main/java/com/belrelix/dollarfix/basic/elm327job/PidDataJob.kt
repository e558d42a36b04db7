package com.belrelix.dollarfix.basic.elm327job

import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.elm327.ELMApi
import com.belrelix.dollarfix.elm327.bean.PIDW
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil
import com.belrelix.dollarfix.elm327.util.pid.PidUtil

/**
 * Reads the selected PIDs of [pidws] in one service (01, 02, 09: PidUtil.of): each answer fills its PIDW's values and
 * is told to onResponse; responseCode is an ELMErrorCodeUtil text when succ is false. A
 * [persistence] job belongs to a screen that keeps [pidws] as what it shows: it reads them all.
 */
abstract class PidDataJob(private val mode: String, private val pidws: List<PIDW>, private val persistence: Boolean = false) : ELM327Job() {
    abstract fun onResponse(pidw: PIDW?, succ: Boolean, responseCode: String?)

    override fun process(elmApi: ELMApi?) {
        if (elmApi == null) return onResponse(null, false, ELMErrorCodeUtil.BT_NOT_CONNECTED)
        val pidUtil = PidUtil.of(mode)
        for (pidw in pidws.toList().filter { persistence || it.selected }) {
            if (getExitJob()) return onResponse(pidw, false, ELMErrorCodeUtil.STOPPED)
            val answer = elmApi.send(pidUtil.request(pidw))
            if (pidUtil.resolve(pidw, answer)) onResponse(pidw, true, null)
            else onResponse(pidw, false, ELMErrorCodeUtil.errorOf(answer))
        }
    }
}
