package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx decoding tolerates missing fields.
 */
@Serializable
data class ImReadinessReportBean(
    var msg: String = "",
    var data: String = "",
    val code:Int =0
)
