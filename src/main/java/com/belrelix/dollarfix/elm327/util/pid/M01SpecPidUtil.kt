package com.belrelix.dollarfix.elm327.util.pid

import com.belrelix.dollarfix.elm327.bean.PIDV
import com.belrelix.dollarfix.elm327.bean.PIDW

/** The mode 01 PIDs that the alarms watch: coolant temperature (05) and vehicle speed (0D). */
object M01SpecPidUtil {
    val p05Pidw = PIDW("05", "Engine coolant temperature", listOf(PIDV("05", "05", "Engine coolant temperature", "°C", "A-40")))
    val p0DPidw = PIDW("0D", "Vehicle speed", listOf(PIDV("0D", "0D", "Vehicle speed", "km/h", "A")))
    val alarms: List<PIDW> = listOf(p05Pidw, p0DPidw)
}
