package com.belrelix.dollarfix.basic.manager

import com.belrelix.dollarfix.basic.dialog.AlarmDialog
import com.belrelix.dollarfix.basic.event.alarm.IMWarmChangeEvent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThreadUtils
import com.evtavo.baseres.R
import com.lxj.xpopup.XPopup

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

    /** The alarms whose value is above its threshold now; while any is, the badge (DND_IM_WARM) shows. */
    private val raised = mutableSetOf<Alarm>()
    private var dialog: AlarmDialog? = null

    /** A value the vehicle reported for [alarm]: above the threshold of a switched-on alarm it raises the alarm. */
    fun onValue(alarm: Alarm, value: Double) {
        val over = alarm.check && value > alarm.value
        val changed = synchronized(raised) { if (over) raised.add(alarm) else raised.remove(alarm) }
        if (changed) {
            SPUtils.getInstance().put("DND_IM_WARM", synchronized(raised) { raised.isNotEmpty() })
            IMWarmChangeEvent().post()
        }
        if (!over) return
        ThreadUtils.runOnUiThread {
            val activity = ActivityUtils.getTopActivity() ?: return@runOnUiThread
            if (dialog?.isShow == true) return@runOnUiThread
            dialog = AlarmDialog(activity) { dialog = null }
                .setTitle(if (alarm === temp) R.string.alarm_coolant_temperature else R.string.alarm_speed)
                .setMsg(if (alarm === temp) R.string.alarm_temp_high else R.string.alarm_speed_high)
            XPopup.Builder(activity).asCustom(dialog).show()
        }
    }
}
