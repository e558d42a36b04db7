package com.belrelix.dollarfix.basic.manager

/** Helpers of the diag-mode (non-ELM327) requests. */
object DIAGJob {
    /** [0x0A, 0xFF] -> "0AFF". */
    @JvmStatic
    fun bytesToHexString(bytes: ByteArray?): String = bytes?.joinToString("") { "%02X".format(it) } ?: ""
}
