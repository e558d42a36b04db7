/*
 * Holds one mutable integer position as a data class that kotlinx serialization can encode and
 * decode.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

@Serializable
data class SecedeData(
    var dataPosition:Int
)
