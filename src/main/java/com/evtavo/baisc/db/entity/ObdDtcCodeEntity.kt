package com.evtavo.baisc.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The text of a generic OBD fault code. */
@Entity(tableName = "OBD_DTC_CODE")
data class ObdDtcCodeEntity(
    @PrimaryKey var code: String = "",
    var description: String = "",
)
