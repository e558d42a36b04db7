package com.evtavo.baisc.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A speed test record. onlineId is the server's id, 0 while the record exists only locally;
 * time is in seconds.
 */
@Entity(tableName = "SPEED_CLOCK")
data class SpeedClockEntity(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var onlineId: Int = 0,
    var userId: String = "",
    var data: String? = null,
    var time: Long = 0,
) {
    /** The text a report list shows for the record (not stored). */
    @Ignore
    var title: String? = null
}
