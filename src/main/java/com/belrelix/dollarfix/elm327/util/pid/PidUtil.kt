package com.belrelix.dollarfix.elm327.util.pid

import com.belrelix.dollarfix.elm327.bean.PIDW

/** The PIDs of one OBD service, by their id. */
interface PidUtil {
    fun getPIDW(pid: String?): PIDW?
}
