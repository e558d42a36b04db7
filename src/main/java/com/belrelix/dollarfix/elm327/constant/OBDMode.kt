package com.belrelix.dollarfix.elm327.constant

/** The OBD-II service ids as the adapter is sent them. */
object OBDMode {
    const val m01 = "01"
    const val m02 = "02"
    const val m03 = "03"
    const val m04 = "04"
    const val m05 = "05"
    const val m06 = "06"
    const val m07 = "07"
    const val m09 = "09"
    const val m0A = "0A"

    /** The first byte of a positive answer to a service: its id plus 0x40 ("03" -> "43"). */
    fun answer(mode: String): String = "%02X".format(mode.take(2).toInt(16) + 0x40)
}
