package com.evtavo.baisc.api.user.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/** A vehicle software installed on the phone: its name, versions, folder and upgrade flag. */
// Keyed by its folder: one row per installed copy, as the same name can sit under several devices.
@Entity(tableName = "CAR_SOFTWARE")
data class CarSoftwareBean(
    var name: String = "",
    var versionNo: String = "",
    var maxversion: String = "",
    @PrimaryKey var vehiclePath: String = "",
    var upgrade: Int = 0,
) : Serializable
