/*
 * Holds one vehicle record that can be encoded with kotlinx.serialization and also passed as a
 * Java Serializable.
 */
package com.evtavo.baisc.db.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding tolerates missing fields and a no-argument instance
 * can be created.
 */
@Serializable
data class UserVehicleEntity(
    var vin: String = "",
    var vehicleName: String = "",
    var year: String = "",
    var manufacturer: String = "",
    var vehicleModel: String = "",
    var vehicleType: String = "",
    var isSelect: Boolean = false,
    var isChange: Boolean = false,
    var isOnline: Boolean = false,//是否是online诊断
    var softPackageId: String = "",
    var diagSoftPackageId: String = "",
    var id: Int = -1,
) : java.io.Serializable
