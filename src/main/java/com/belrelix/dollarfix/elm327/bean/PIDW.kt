package com.belrelix.dollarfix.elm327.bean

/** A mode 01 PID as asked of the vehicle, with the values its answer holds. */
class PIDW(val pid: String, val title: String, private val values: List<PIDV>) {
    /** Whether a PidDataJob asks for this PID. */
    @Volatile
    var selected = true

    fun pidvs(): List<PIDV> = values
}
