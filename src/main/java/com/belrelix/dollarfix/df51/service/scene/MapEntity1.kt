package com.belrelix.dollarfix.df51.service.scene

import com.evtavo.baisc.db.entity.SpeedClockEntity

/** The speed-test reports of one month ([title] "MM/yyyy"); [time] is its first report's, in seconds. */
class MapEntity1 {
    var time: Long = 0
    var title: String? = null
    val list = mutableListOf<SpeedClockEntity>()
    private val byTime = mutableMapOf<String, SpeedClockEntity>()

    /** Adds a report once per [timeStr]; the list shows it as [dateStr]. */
    fun put(timeStr: String, dateStr: String, clock: SpeedClockEntity) {
        clock.title = dateStr
        if (byTime.put(timeStr, clock) == null) list.add(clock)
    }
}
