package com.belrelix.dollarfix.elm327.util.pid

import com.belrelix.dollarfix.elm327.R
import com.belrelix.dollarfix.elm327.constant.OBDMode

/**
 * Service 01 PID 01, the monitor status since the codes were cleared ("41 01 A B C D"): A holds the
 * MIL (bit 7) and the count of confirmed codes; B the continuous monitors (bits 0-2 supported,
 * 4-6 not complete) and the ignition type (bit 3); C and D the other monitors (supported, not
 * complete), named by the ignition type.
 */
object M01StatusUtil {
    const val REQUEST = OBDMode.m01 + "01"

    /** One emission monitor: its name (a string id), whether the vehicle has it, whether its test has run. */
    class Monitor(val title: Int, val supported: Boolean, val complete: Boolean)

    private val continuous = listOf(R.string.obd_p01_b0_desc, R.string.obd_p01_b1_desc, R.string.obd_p01_b2_desc)
    private val spark = listOf(
        R.string.obd_p01_c0_spart_desc, R.string.obd_p01_c1_spart_desc, R.string.obd_p01_c2_spart_desc,
        R.string.obd_p01_c3_spart_desc, R.string.obd_p01_c4_spart_desc, R.string.obd_p01_c5_spart_desc,
        R.string.obd_p01_c6_spart_desc, R.string.obd_p01_c7_desc
    )

    // bits 2 and 4 are reserved for a compression-ignition engine
    private val compression = listOf(
        R.string.obd_p01_c0_compression_desc, R.string.obd_p01_c1_compression_desc, 0,
        R.string.obd_p01_c3_compression_desc, 0, R.string.obd_p01_c5_compression_desc,
        R.string.obd_p01_c6_compression_desc, R.string.obd_p01_c7_desc
    )

    /** The data bytes A B C D of each ECU's answer to 0101. */
    fun answers(answer: String?): List<IntArray> =
        PidUtil.messages(answer, OBDMode.answer(OBDMode.m01) + "01").filter { it.size >= 4 }

    fun isMilOn(data: IntArray) = data[0] and 0x80 != 0

    fun dtcCount(data: IntArray) = data[0] and 0x7F

    fun isCompression(data: IntArray) = data[1] and 0x08 != 0

    fun monitors(data: IntArray): List<Monitor> {
        val b = data[1]
        val c = data[2]
        val d = data[3]
        return continuous.mapIndexed { i, title -> Monitor(title, b and (1 shl i) != 0, b and (0x10 shl i) == 0) } +
            (if (isCompression(data)) compression else spark).mapIndexedNotNull { i, title ->
                if (title == 0) null else Monitor(title, c and (1 shl i) != 0, d and (1 shl i) == 0)
            }
    }
}
