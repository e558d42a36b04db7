/*
 * Serializable holder for a text message and an integer code, defaulting to "" and -1.
 */
package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

@Serializable
data class VehicleVinBean(
    var msg: String = "",
    val code: Int = -1
)
