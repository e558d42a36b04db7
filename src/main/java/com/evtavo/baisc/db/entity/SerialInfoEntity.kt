package com.evtavo.baisc.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/** A device serial number registered to a user. */
@Serializable
@Entity(tableName = "SERIAL_INFO")
data class SerialInfoEntity(
    @PrimaryKey var serialNo: String = "",
    var userId: String = "",
)
