package com.evtavo.diagnosebase.database

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A trouble code read in the session vehicleId. description and status may be stored as the raw
 * bytes of the session's charSet; they are decoded when read.
 */
@Entity(tableName = "HISTORY_DTC", indices = [Index("vehicleId")])
data class HistoryDTCModel(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var vehicleId: Long = 0,
    var code: String = "",
    var description: String = "",
    var status: String = "",
)
