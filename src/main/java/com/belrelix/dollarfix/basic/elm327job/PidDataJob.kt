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
        val list = pidws.toList().filter { persistence || it.selected }
        // a round with nothing to read takes as long as an adapter's answer, so that a job that
        // posts itself again at its end (a screen's polling) does not spin
        if (list.isEmpty()) Thread.sleep(EMPTY_ROUND_MS)
        for (pidw in list) {
            if (getExitJob()) return onResponse(pidw, false, ELMErrorCodeUtil.STOPPED)
            val answer = elmApi.send(pidUtil.request(pidw))
            if (pidUtil.resolve(pidw, answer)) onResponse(pidw, true, null)
            else onResponse(pidw, false, ELMErrorCodeUtil.errorOf(answer))
        }
    }

    companion object {
        private const val EMPTY_ROUND_MS = 100L
    }
}
