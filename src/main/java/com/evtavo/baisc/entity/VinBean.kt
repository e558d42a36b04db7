/*
 * Serializable record pairing vin with car_make; either missing field defaults to an empty string.
 */
package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

@Serializable
data class VinBean(
    val vin: String = "",
    val car_make: String = ""
)
