package com.belrelix.dollarfix.basic.manager

import com.blankj.utilcode.util.SPUtils

/** The vehicle alarms (coolant temperature, speed): their switches and thresholds, kept in SPUtils. */
object AlarmManager {
    /** One alarm: its switch and its threshold, a whole number in metricUnit within min..max. */
    class Alarm(
        private val checkKey: String,
        private val valueKey: String,
        val metricUnit: String,
        val min: Int,
        val max: Int,
        private val default: Int
    ) {
        var check: Boolean
            get() = SPUtils.getInstance().getBoolean(checkKey, false)
            set(value) {
                SPUtils.getInstance().put(checkKey, value)
                initAlarmManager()
            }

        var value: Int
            get() = SPUtils.getInstance().getInt(valueKey, default)
            set(value) = SPUtils.getInstance().put(valueKey, value.coerceIn(min, max))
    }

    /** PID 05 reads -40..215 °C, PID 0D 0..255 km/h. */
    val temp = Alarm("ALARM_TEMP_CHECK", "ALARM_TEMP_VALUE", "°C", 50, 150, 110)
    val speed = Alarm("ALARM_SPEED_CHECK", "ALARM_SPEED_VALUE", "km/h", 10, 250, 120)

    /** Whether the coolant temperature and the speed alarms are on (they make the heartbeat read PIDs 05 and 0D). */
    @Volatile
    var isTempCheck = false
    @Volatile
    var isSpeedCheck = false

    fun initAlarmManager() {
        isTempCheck = temp.check
        isSpeedCheck = speed.check
    }
}
