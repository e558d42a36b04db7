package com.evtavo.baisc.utils

/** Decodes the vehicle options that the server sends for a VIN. */
object OptionDecodeUtils {
    /** The VIN system configuration text: the server sends it hex-encoded; other text is kept. */
    @JvmStatic
    fun getVinSystemConfigPo(info: String?): String {
        val s = info?.trim() ?: return ""
        if (s.length % 2 != 0 || !s.all { Character.digit(it, 16) >= 0 }) return s
        return String(ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() })
    }
}
