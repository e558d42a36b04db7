package com.belrelix.dollarfix.basic.manager

import com.blankj.utilcode.util.SPUtils

/** The vehicle alarms: whether their notices are muted ("do not disturb"), read once at start. */
object AlarmManager {
    var muted = false
        private set

    /** Whether the coolant temperature and the speed alarms are on (they make the heartbeat read PIDs 05 and 0D). */
    @Volatile
    var isTempCheck = false
    @Volatile
    var isSpeedCheck = false

    fun initAlarmManager() {
        muted = SPUtils.getInstance().getBoolean("DND_IM_WARM", false)
    }
}
