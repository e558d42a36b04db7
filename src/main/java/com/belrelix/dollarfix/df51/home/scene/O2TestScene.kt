/*
 * The job finds where the sensors sit by trying each location PID in turn until one reports a
 * sensor. For each sensor bit it then requests every service 05 test id with sensor number bit + 1
 * and keeps the values that decode. Sensors with no values are dropped. The rest become groups
 * named from the layout's sensor table, with each row named from the layout's test table and shown
 * with its unit.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.belrelix.dollarfix.basic.manager.ELM327Job
import com.belrelix.dollarfix.basic.view.adapter.MonitorParentValue
import com.belrelix.dollarfix.basic.view.adapter.MonitorSonValue
import com.belrelix.dollarfix.elm327.ELMApi
import com.belrelix.dollarfix.elm327.R
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil
import com.belrelix.dollarfix.elm327.util.pid.M05PidUtil
import com.evtavo.baseres.R as BaseR

/**
 * O2 sensor monitor test (route o2_scene): for each oxygen sensor that the vehicle has, the results
 * of its service 05 tests, a group a sensor. A vehicle that gives none (every CAN vehicle reports
 * these tests in service 06 instead) does not support the function.
 */
class O2TestScene : ObdFunctionScene() {
    override val titleRes = BaseR.string.o2_sensor_monitor
    override val headRes = R.string.obd_o2_title
    override val descRes = listOf(R.string.obd_o2_desc)

    // the sensor names and test names of each sensor layout (PID 13, PID 1D)
    private val sensorNames = mapOf(
        "13" to listOf(R.string.obd_p13_a0_desc, R.string.obd_p13_a1_desc, R.string.obd_p13_a2_desc, R.string.obd_p13_a3_desc,
            R.string.obd_p13_a4_desc, R.string.obd_p13_a5_desc, R.string.obd_p13_a6_desc, R.string.obd_p13_a7_desc),
        "1D" to listOf(R.string.obd_p1D_a0_desc, R.string.obd_p1D_a1_desc, R.string.obd_p1D_a2_desc, R.string.obd_p1D_a3_desc,
            R.string.obd_p1D_a4_desc, R.string.obd_p1D_a5_desc, R.string.obd_p1D_a6_desc, R.string.obd_p1D_a7_desc)
    )
    /**
     * Indexed by tid - 1, so test ids 0x01 through 0x0A map to entries 0 through 9.
     */
    private val testNames = mapOf(
        "13" to listOf(R.string.obd_o2c1p01_a_desc, R.string.obd_o2c1p02_a_desc, R.string.obd_o2c1p03_a_desc, R.string.obd_o2c1p04_a_desc,
            R.string.obd_o2c1p05_a_desc, R.string.obd_o2c1p06_a_desc, R.string.obd_o2c1p07_a_desc, R.string.obd_o2c1p08_a_desc,
            R.string.obd_o2c1p09_a_desc, R.string.obd_o2c1p0A_a_desc),
        "1D" to listOf(R.string.obd_o2c2p01_a_desc, R.string.obd_o2c2p02_a_desc, R.string.obd_o2c2p03_a_desc, R.string.obd_o2c2p04_a_desc,
            R.string.obd_o2c2p05_a_desc, R.string.obd_o2c2p06_a_desc, R.string.obd_o2c2p07_a_desc, R.string.obd_o2c2p08_a_desc,
            R.string.obd_o2c2p09_a_desc, R.string.obd_o2c2p0A_a_desc)
    )

    override val job = object : ELM327Job() {
        override fun process(elmApi: ELMApi?) {
            if (elmApi == null) return fail(ELMErrorCodeUtil.BT_NOT_CONNECTED)
            var answer: String? = null
            var layout = ""
            var sensors = emptyList<Int>()
            // layout records the PID last tried, so after the loop it names the layout whose
            // sensors were found.
            for (pid in M05PidUtil.locationPids) {
                answer = elmApi.send(M05PidUtil.locationRequest(pid))
                // Sensors are bit positions that index the eight entries of the layout's
                // sensorNames list.
                sensors = M05PidUtil.sensors(pid, answer)
                layout = pid
                if (sensors.isNotEmpty()) break
            }
            // answer then holds the last location reply, which supplies the error.
            if (sensors.isEmpty()) return fail(ELMErrorCodeUtil.errorOf(answer))
            // sensor bit -> (test id, value)
            val results = sensors.map { bit ->
                bit to M05PidUtil.tids.mapNotNull { tid ->
                    if (getExitJob()) return fail(ELMErrorCodeUtil.STOPPED)
                    // The sensor number sent is the bit plus one; for example, bit 0 is sensor 1.
                    answer = elmApi.send(M05PidUtil.request(tid, bit + 1))
                    // A test whose answer does not decode is dropped by mapNotNull.
                    M05PidUtil.value(tid, bit + 1, answer)?.let { tid to it }
                }
            }.filter { it.second.isNotEmpty() }
            // Here answer is the last test reply, so its error is the one reported.
            if (results.isEmpty()) return fail(ELMErrorCodeUtil.errorOf(answer))
            showGroups {
                // Group names are taken by bit from the layout's sensor list, and row names by tid
                // - 1 from its test list.
                results.map { (bit, tests) ->
                    MonitorParentValue(getString(sensorNames.getValue(layout)[bit]), tests.map { (tid, value) ->
                        MonitorSonValue(getString(testNames.getValue(layout)[tid - 1]), value, M05PidUtil.unit(tid))
                    })
                }
            }
        }
    }
}
