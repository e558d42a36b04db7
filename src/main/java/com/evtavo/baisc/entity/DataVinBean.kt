package com.evtavo.baisc.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * The make, model and year decoded from a VIN. Replies are also kept in the local database so a
 * VIN decoded once can be looked up offline.
 */
@Serializable
@Entity(tableName = "DATA_VIN")
data class DataVinBean(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var vin: String = "",
    var car_brand: String = "",
    var auto_code: String = "",
    var car_model: String = "",
    var year: String = "",
)
