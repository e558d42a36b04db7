package com.belrelix.dollarfix.elm327.util.pid

import com.belrelix.dollarfix.elm327.constant.OBDMode

/**
 * Oxygen sensor monitoring test results (service 05, buses before CAN): "05<TID><sensor>" gives
 * "45 TID sensor value [min max]". The sensors present come from service 01 PID 13 (two banks of
 * four) or PID 1D (four banks of two); a sensor's number is its bit there plus one. Tests 01-04, 07
 * and 08 are voltages (0.005 V a bit), 05 and 06 switch times (0.004 s), 09 and 0A periods (0.04 s).
 */
object M05PidUtil {
    /** The test ids of the service. */
    val tids = 0x01..0x0A

    /** The sensor-location PIDs of service 01, in the order they are asked. */
    val locationPids = listOf("13", "1D")

    fun locationRequest(pid: String) = OBDMode.m01 + pid

    /** The bits of the sensors present in an answer to locationRequest(pid) (empty when none answered). */
    fun sensors(pid: String, answer: String?): List<Int> {
        val a = PidUtil.messages(answer, OBDMode.answer(OBDMode.m01) + pid).firstOrNull()?.firstOrNull() ?: return emptyList()
        return (0..7).filter { a and (1 shl it) != 0 }
    }

    fun request(tid: Int, sensor: Int) = OBDMode.m05 + "%02X%02X".format(tid, sensor)

    fun unit(tid: Int) = if (tid in 5..0x0A && tid != 7 && tid != 8) "s" else "V"

    /** The value of test [tid] of [sensor] in an answer to request(tid, sensor), or null when it held none. */
    fun value(tid: Int, sensor: Int, answer: String?): String? {
        val data = PidUtil.messages(answer, OBDMode.answer(OBDMode.m05) + "%02X%02X".format(tid, sensor)).firstOrNull()
        val a = data?.firstOrNull() ?: return null
        val factor = when (tid) {
            5, 6 -> 0.004
            9, 0x0A -> 0.04
            else -> 0.005
        }
        return "%.3f".format(a * factor)
    }
}
