/*
 * One service 01 PID 01 request is sent. Each ECU's answer is decoded, and the results are
 * combined into two rows: the lamp state and the code count. A null api, a stop or no decodable
 * answer ends with the matching error code.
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
 * MIL status (route mil_scene): whether the malfunction indicator lamp is on and how many
 * confirmed emission-related codes the vehicle holds (service 01 PID 01, over all ECUs that answer).
 */
class MilStatusScene : ObdFunctionScene() {
    override val titleRes = BaseR.string.mil_status

    override val job = object : ELM327Job() {
        override fun process(elmApi: ELMApi?) {
            if (elmApi == null) return fail(ELMErrorCodeUtil.BT_NOT_CONNECTED)
            val answer = elmApi.send(M01StatusUtil.REQUEST)
            if (getExitJob()) return fail(ELMErrorCodeUtil.STOPPED)
            val ecus = M01StatusUtil.answers(answer)
            if (ecus.isEmpty()) return fail(ELMErrorCodeUtil.errorOf(answer))
            // The lamp reads as on when any ECU reports it on.
            val milOn = ecus.any { M01StatusUtil.isMilOn(it) }
            showRows {
                // The code count is the sum over ECUs; for example, 2 from one ECU and 1 from
                // another give 3.
                listOf(
                    MonitorSonValue(getString(R.string.obd_p01_a7_desc), getString(if (milOn) R.string.obd_on else R.string.obd_off), ""),
                    MonitorSonValue(getString(R.string.obd_p01_a06_desc), ecus.sumOf { M01StatusUtil.dtcCount(it) }.toString(), "")
                )
            }
        }
    }
}
