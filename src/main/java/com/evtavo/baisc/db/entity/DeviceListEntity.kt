package com.evtavo.baisc.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * A device of the account, keyed by its serial number. id is the server's id, 0 while the
 * device is not yet registered online. softList holds the device's software list as JSON.
 */
@Serializable
@Entity(tableName = "DEVICE_LIST")
data class DeviceListEntity(
    @PrimaryKey var deviceSn: String = "",
    var deviceName: String = "",
    var id: Int = 0,
    var address: String = "",
    var softList: String = "",
    var isSelect: Boolean = false,
) : java.io.Serializable {
    constructor(device_sn_number: String, nick_name: String, id: Int) :
        this(device_sn_number, nick_name, id, "")

    /** deviceSn under its server name. */
    val device_sn_number: String
        get() = deviceSn
}
