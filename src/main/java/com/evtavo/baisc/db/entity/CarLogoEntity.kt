package com.evtavo.baisc.db.entity

import androidx.room.Entity

/** A vehicle software entry of a device, in one language. isAdas marks ADAS calibration software. */
@Entity(tableName = "CAR_LOGO", primaryKeys = ["serialNo", "carId", "language"])
data class CarLogoEntity(
    var serialNo: String = "",
    var carId: String = "",
    var language: String = "",
    var isAdas: Boolean = false,
    var name: String = "",
    var versionNo: String = "",
)
