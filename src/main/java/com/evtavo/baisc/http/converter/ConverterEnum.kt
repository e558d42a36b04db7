package com.evtavo.baisc.http.converter

/** The servers whose answers SerializationConverter1 reads, with the codes each one uses for success. */
enum class ConverterEnum(val successCodes: Set<String>) {
    /** The car, user and order hosts. */
    THINK(setOf("0", "200", "10000")),

    /** The community host (BBS_*, VEHICLE_*, CENTER_*). */
    THINK_BBS(setOf("0", "200"))
}
