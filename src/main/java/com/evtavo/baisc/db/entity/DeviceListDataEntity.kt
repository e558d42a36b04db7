package com.evtavo.baisc.db.entity

import kotlinx.serialization.Serializable

/** The server's device list reply; records is null when the reply carries none. */
@Serializable
data class DeviceListDataEntity(
    var records: List<DeviceListEntity>? = null,
)
