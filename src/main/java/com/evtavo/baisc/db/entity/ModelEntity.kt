package com.evtavo.baisc.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A vehicle model of a make. */
@Entity(tableName = "MODEL")
data class ModelEntity(
    @PrimaryKey(autoGenerate = true) var _id: Int = 0,
    var makerCode: String = "",
    var modelEn: String = "",
)
