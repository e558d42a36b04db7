/*
 * Serializable record of message, content, days, code, type and is_renew values.
 */
package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts input that omits any key.
 */
@Serializable
data class DriverBuyBean(
    var message:String ="",
    val days:Int = 0,
    var content:String = "",
    val code:Int =0,
    var type:Int = 0,
    var is_renew:Int = 0
)
