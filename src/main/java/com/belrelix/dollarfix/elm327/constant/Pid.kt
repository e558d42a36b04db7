package com.belrelix.dollarfix.elm327.constant

/** Mode 01 PIDs by name. */
object Pid {
    /** Engine coolant temperature. */
    const val p05 = "05"
    /** Engine speed. */
    const val p0C = "0C"
    /** Vehicle speed. */
    const val p0D = "0D"
}
