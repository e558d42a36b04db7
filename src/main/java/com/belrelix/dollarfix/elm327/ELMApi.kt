package com.belrelix.dollarfix.elm327

import com.belrelix.dollarfix.elm327.constant.OBDMode
import com.belrelix.dollarfix.elm327.util.ELMErrorCodeUtil

/**
 * The ELM327 command set over one adapter link: send() writes a command and returns the text the
 * adapter answered up to its prompt (null when nothing came). The link that connects an adapter
 * sets [current]; while it is null no adapter is there.
 */
abstract class ELMApi {
    abstract fun send(command: String): String?

    /** Resets the adapter (ATZ). */
    fun reset() {
        send("ATZ")
    }

    /** The set-up after a reset: echo, line feeds and spaces off, protocol automatic. */
    fun reInit() {
        for (cmd in arrayOf("ATE0", "ATL0", "ATS0", "ATH0", "ATSP0")) send(cmd)
    }

    /** Clears the stored codes (mode 04); 0 when the vehicle confirmed it (44), else -1. */
    fun readClsFaultCodeNumber(mode: String): Int =
        if (clean(send(mode)).startsWith(OBDMode.answer(mode))) 0 else -1

    /**
     * The codes that a DTC mode (03, 07, 0A) reports, e.g. "P0133". Throws [ELMException] with the
     * adapter's error text (NO DATA, UNABLE TO CONNECT, ...) when it gave no codes frame.
     */
    fun readDtcs(mode: String): MutableList<String> {
        val raw = send(mode) ?: throw ELMException(ELMErrorCodeUtil.TIMEOUT)
        val answer = OBDMode.answer(mode)
        val payloads = messages(raw).filter { it.startsWith(answer) }.map { it.substring(2) }
        if (payloads.isEmpty()) throw ELMException(ELMErrorCodeUtil.errorOf(raw))
        // CAN answers carry a count byte before the codes (an odd number of bytes)
        return payloads.flatMap { p -> (if (p.length / 2 % 2 == 1) p.substring(2) else p).chunked(4) }
            .filter { it.length == 4 && it != "0000" }.mapTo(mutableListOf()) { decodeDtc(it) }
    }

    class ELMException(val errorCode: String) : Exception(errorCode)

    companion object {
        @Volatile
        @JvmStatic
        var current: ELMApi? = null

        private val MULTI_FRAME = Regex("^[0-9A-F]:")
        private val LENGTH = Regex("^[0-9A-F]{3}$")

        /**
         * The messages of an adapter answer as hex without spaces, one a line. A multi-frame (CAN)
         * answer comes as its length in bytes (3 hex digits) and numbered lines "0:", "1:", ... of one
         * message, whose last frame is padded: it is joined and cut to that length.
         */
        fun messages(raw: String?): List<String> {
            val lines = (raw ?: "").uppercase().lines().map { it.replace(" ", "").replace(">", "") }.filter { it.isNotEmpty() }
            if (lines.none { MULTI_FRAME.containsMatchIn(it) }) return lines
            val length = lines.firstOrNull { LENGTH.matches(it) }?.toInt(16)
            val joined = lines.filter { MULTI_FRAME.containsMatchIn(it) }.joinToString("") { it.substringAfter(':') }
            return listOf(if (length != null && joined.length > length * 2) joined.substring(0, length * 2) else joined)
        }

        /**
         * The VIN in an answer to 0902 (frames "49 02 ..."), or null when it holds none: CAN gives one
         * message with the count of items first, older protocols five lines each with its number.
         */
        fun decodeVin(raw: String?): String? {
            val frames = messages(raw).filter { it.startsWith("4902") }
            if (frames.isEmpty()) return null
            val hex = if (frames.size == 1) frames[0].substring(6) else frames.joinToString("") { it.substring(6) }
            val vin = hex.chunked(2).mapNotNull { it.toIntOrNull(16) }.filter { it in 0x21..0x7E }
                .joinToString("") { it.toChar().toString() }
            return vin.takeIf { it.isNotEmpty() }
        }

        private fun clean(text: String?) =
            (text ?: "").uppercase().lines().joinToString("") { it.substringAfter(':') }.replace(" ", "").replace(">", "")

        /** Two bytes of a DTC frame as the code: 0133 -> P0133, 4123 -> C0123. */
        fun decodeDtc(hex: String): String {
            val v = hex.toInt(16)
            return "PCBU"[v shr 14].toString() + ((v shr 12) and 3).toString() + hex.substring(1).uppercase()
        }
    }
}
