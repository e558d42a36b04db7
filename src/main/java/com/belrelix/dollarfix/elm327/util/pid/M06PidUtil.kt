package com.belrelix.dollarfix.elm327.util.pid

import com.belrelix.dollarfix.elm327.constant.OBDMode

/**
 * On-board monitoring test results (service 06, CAN form): "0600", "0620", ... give the supported
 * monitors (OBDMIDs), "06<MID>" their tests, each a record of 9 bytes: OBDMID, test id, unit and
 * scaling id (UASID), test value, minimum and maximum limit (two bytes each).
 */
object M06PidUtil {
    /** One test: its id, and its value and limits written in [unit]. */
    class Test(val tid: Int, val value: String, val min: String, val max: String, val unit: String)

    private class Scaling(val factor: Double, val unit: String, val offset: Double = 0.0)

    // SAE J1979 unit and scaling ids; 0x80 and up are the signed forms
    private val scalings = mapOf(
        0x01 to Scaling(1.0, ""), 0x02 to Scaling(0.1, ""), 0x03 to Scaling(0.01, ""), 0x04 to Scaling(0.001, ""),
        0x07 to Scaling(0.25, "rpm"), 0x09 to Scaling(1.0, "km/h"),
        0x0A to Scaling(0.000122, "V"), 0x0B to Scaling(0.001, "V"), 0x0C to Scaling(0.01, "V"),
        0x0E to Scaling(0.001, "A"), 0x10 to Scaling(1.0, "ms"), 0x11 to Scaling(100.0, "ms"), 0x12 to Scaling(1.0, "s"),
        0x14 to Scaling(1.0, "Ω"), 0x16 to Scaling(0.1, "°C", -40.0), 0x1A to Scaling(1.0, "kPa"),
        0x24 to Scaling(1.0, ""), 0x25 to Scaling(1.0, "km"), 0x2F to Scaling(0.01, "%"),
        0x81 to Scaling(1.0, ""), 0x82 to Scaling(0.1, ""), 0x83 to Scaling(0.01, ""), 0x84 to Scaling(0.001, ""),
        0x8A to Scaling(0.000122, "V"), 0x8B to Scaling(0.001, "V"), 0x8C to Scaling(0.01, "V"),
        0x90 to Scaling(1.0, "ms"), 0x96 to Scaling(0.1, "°C"), 0xAF to Scaling(0.01, "%")
    )

    fun supportRequest(base: Int) = OBDMode.m06 + "%02X".format(base)

    fun request(mid: String) = OBDMode.m06 + mid

    /** The monitors that an answer to supportRequest(base) marks; a set last bit asks for the next range. */
    fun supported(answer: String?, base: Int): List<String> {
        val data = PidUtil.messages(answer, OBDMode.answer(OBDMode.m06) + "%02X".format(base)).firstOrNull() ?: return emptyList()
        return PidUtil.supported(data, base)
    }

    /** The tests of monitor [mid] in an answer to request(mid). */
    fun tests(mid: String, answer: String?): List<Test> {
        val data = PidUtil.messages(answer, OBDMode.answer(OBDMode.m06)).firstOrNull() ?: return emptyList()
        return data.toList().chunked(9).filter { it.size == 9 && "%02X".format(it[0]) == mid.uppercase() }.map { r ->
            val scaling = scalings[r[2]] ?: Scaling(1.0, "")
            fun v(hi: Int, lo: Int): String {
                var raw = hi * 256 + lo
                if (r[2] >= 0x80 && raw >= 0x8000) raw -= 0x10000
                val x = raw * scaling.factor + scaling.offset
                return if (scaling.factor >= 1.0) "%.0f".format(x) else "%.3f".format(x)
            }
            Test(r[1], v(r[3], r[4]), v(r[5], r[6]), v(r[7], r[8]), scaling.unit)
        }
    }
}
