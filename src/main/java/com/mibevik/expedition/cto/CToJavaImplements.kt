package com.mibevik.expedition.cto

/** Conversions between the diagnose core's hex text and bytes. */
object CToJavaImplements {
    /** "0A1b" -> [0x0A, 0x1B]; an odd last digit is dropped. */
    @JvmStatic
    fun hex2bytes(hex: String?): ByteArray {
        val s = hex ?: ""
        return ByteArray(s.length / 2) { ((Character.digit(s[2 * it], 16) shl 4) + Character.digit(s[2 * it + 1], 16)).toByte() }
    }
}
