package com.belrelix.dollarfix.elm327.util.pid

import com.belrelix.dollarfix.elm327.bean.PIDW
import com.belrelix.dollarfix.elm327.constant.OBDMode

/** The PIDs of one OBD service, by their id, and how one is asked for and read. */
interface PidUtil {
    fun getPIDW(pid: String?): PIDW?

    /** The adapter command that reads [pidw] in this service. */
    fun request(pidw: PIDW): String

    /** Fills the values of [pidw] from the adapter's answer to request(pidw); false when it held none. */
    fun resolve(pidw: PIDW, answer: String?): Boolean

    companion object {
        private val MULTI_FRAME = Regex("^[0-9A-F]:")
        private val HEX = Regex("^[0-9A-F]+$")
        private val LENGTH = Regex("^[0-9A-F]{3}$")

        /** The PIDs of a service ("01" live data, "02" freeze frame, "09" vehicle information). */
        fun of(mode: String): PidUtil = when (mode) {
            OBDMode.m02 -> M02PidUtil
            OBDMode.m09 -> M09PidUtil
            else -> M01PidUtil
        }

        /**
         * The data bytes of each message of an adapter answer that begins with [head] (e.g. "4902"
         * for service 09 PID 02), after the head. A CAN answer longer than one frame comes as
         * numbered lines "0:", "1:", ... of one message; other answers give one message a line.
         */
        fun messages(answer: String?, head: String): List<IntArray> {
            val lines = (answer ?: return emptyList()).uppercase().split('\r', '\n')
                .map { it.replace(" ", "").replace(">", "") }.filter { it.isNotEmpty() }
            val frames = if (lines.any { MULTI_FRAME.containsMatchIn(it) }) {
                // the line before the frames gives the message length; the last frame is padded
                val length = lines.firstOrNull { LENGTH.matches(it) }?.toInt(16)
                val message = lines.filter { MULTI_FRAME.containsMatchIn(it) }.joinToString("") { it.substringAfter(':') }
                listOf(if (length != null && length * 2 <= message.length) message.take(length * 2) else message)
            } else lines
            return frames.filter { it.startsWith(head) && HEX.matches(it) }
                .map { f -> f.substring(head.length).chunked(2).filter { it.length == 2 }.map { it.toInt(16) }.toIntArray() }
        }

        /** The ids that a "supported PIDs" answer (e.g. 41 00 BE 1F A8 13 to 0100) marks, from the base id [base]. */
        fun supported(data: IntArray, base: Int): List<String> =
            (0 until minOf(data.size, 4) * 8).filter { data[it / 8] and (0x80 shr (it % 8)) != 0 }.map { "%02X".format(base + it + 1) }
    }
}
