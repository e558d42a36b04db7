package com.evtavo.baisc.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One usage event waiting to be reported; eventContent holds its parameters as JSON. */
@Entity(tableName = "STATISTICS_INFO")
data class StatisticsInfoEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var eventKey: String = "",
    var eventType: String = "",
    var sessionId: String = "",
    var sessionStart: Long = 0,
    var sessionEnd: Long = 0,
    var currentTime: Long = 0,
    var eventContent: String = "",
)
