package com.evtavo.baisc.db.entity

/**
 * The parts of a report payload that are uploaded: the vehicle and its systems with their fault
 * codes. Fields of the payload that are not declared here are dropped when it is re-serialized.
 */
data class DataJsonBean(
    var vehicleInfo: Map<String, Any?>? = null,
    var systemList: List<Map<String, Any?>>? = null,
)
