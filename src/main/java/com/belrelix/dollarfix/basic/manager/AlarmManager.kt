package com.belrelix.dollarfix.basic.manager

import com.blankj.utilcode.util.SPUtils

/** The vehicle alarms: whether their notices are muted ("do not disturb"), read once at start. */
object AlarmManager {
    var muted = false
        private set

    fun initAlarmManager() {
        muted = SPUtils.getInstance().getBoolean("DND_IM_WARM", false)
    }
}
