package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/**
 * All fields default to empty; only linkUrl and contentDetails stay mutable after creation.
 */
@Serializable
data class InAppMessageBean(
    val type: String = "",
    val pushId:String="",
    var linkUrl: String="",
    var contentDetails:String="",
    val innerUrl: String = "",
)
