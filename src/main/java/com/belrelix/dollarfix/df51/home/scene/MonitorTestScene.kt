/*
 * The job walks the service 06 supported-MID blocks from 00 up to E0, collecting the MIDs each
 * block reports. It then reads every MID's tests and keeps the MIDs that have at least one test.
 * Each kept MID becomes a group titled by its elm327 string or by "OBDMID $" and its hex, with a
 * row for each test showing its value, its minimum and maximum, and its unit.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.basic.view.adapter.MonitorParentValue
import com.belrelix.dollarfix.basic.view.adapter.MonitorSonValue
import com.belrelix.dollarfix.elm327.ELMApi
import com.belrelix.dollarfix.elm327.R
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil
import com.belrelix.dollarfix.elm327.util.pid.M06PidUtil
import com.evtavo.baseres.R as BaseR

/**
 * On-board monitor test (route monitor_test_scene): for each monitor that the vehicle supports
 * (service 06), its tests with value and limits, a group a monitor.
 */
class MonitorTestScene : ObdFunctionScene() {
    override val titleRes = BaseR.string.on_board_monitoring_test
    override val headRes = R.string.obd_onboard_title
    override val descRes = listOf(R.string.obd_onboard_desc)

    /** A text of the elm327 table by its name ("obd_06p01_desc"), or null when it has none. */
    private fun text(name: String): String? = requireApplicationContext().run {
        // getIdentifier returns 0 for an unknown name, which becomes null so the caller falls back
        // to the raw id.
        resources.getIdentifier(name, "string", packageName).takeIf { it != 0 }?.let { getString(it) }
    }

    override val job = object : ELM327Job() {
        override fun process(elmApi: ELMApi?) {
            if (elmApi == null) return fail(ELMErrorCodeUtil.BT_NOT_CONNECTED)
            val mids = mutableListOf<String>()
            var base = 0
            var answer: String? = null
            // At most eight blocks are asked: 00, 20, and so on up to E0.
            while (base <= 0xE0) {
                answer = elmApi.send(M06PidUtil.supportRequest(base))
                val supported = M06PidUtil.supported(answer, base)
                // Multiples of 0x20 are dropped, since those are range MIDs that only flag the
                // next block and are not monitors.
                mids += supported.filter { it.toInt(16) % 0x20 != 0 }
                // Stops when the next block's range MID is not listed; for example, base 00
                // without 20 ends after one block.
                if ("%02X".format(base + 0x20) !in supported) break
                base += 0x20
            }
            // answer is the last block's reply, so the error shown is that of the last request.
            if (mids.isEmpty()) return fail(ELMErrorCodeUtil.errorOf(answer))
            val results = mids.map { mid ->
                if (getExitJob()) return fail(ELMErrorCodeUtil.STOPPED)
                // The exit check inside map returns from process itself, so no partial results are
                // shown.
                mid to M06PidUtil.tests(mid, elmApi.send(M06PidUtil.request(mid)))
            }.filter { it.second.isNotEmpty() }
            if (results.isEmpty()) return fail(ELMErrorCodeUtil.NO_DATA)
            showGroups {
                // A MID with no table text shows as "OBDMID $" plus its hex, for example "OBDMID
                // $01".
                results.map { (mid, tests) ->
                    MonitorParentValue(text("obd_06p${mid}_desc") ?: "OBDMID $$mid", tests.map {
                        // The tid is formatted as two uppercase hex digits to match the string
                        // names; for example, 11 becomes "0B".
                        val tid = "%02X".format(it.tid)
                        MonitorSonValue(
                            text("obd_06M${tid}_desc") ?: "TID $$tid",
                            "${it.value} (${getString(R.string.obd_min)} ${it.min}, ${getString(R.string.obd_max)} ${it.max})",
                            it.unit
                        )
                    })
                }
            }
        }
    }
}
