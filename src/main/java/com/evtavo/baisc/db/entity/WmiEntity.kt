package com.evtavo.baisc.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Maps a VIN's world manufacturer identifier (its first characters) to a make's makerCode. */
@Entity(tableName = "WMI")
data class WmiEntity(
    @PrimaryKey(autoGenerate = true) var _id: Int = 0,
    var wmiCode: String = "",
    var makerCode: String = "",
    var wmiUpdateTime: String = "",
)
