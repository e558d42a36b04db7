package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/** The likes and dislikes of a fault code, and whether the user gave one. */
@Serializable
data class FaultCodeCommentDetailBean(
    val up_id: String? = null,
    val down_id: String? = null,
    val up_sum: Int = 0,
    val down_sum: Int = 0,
    val is_up: Int = 0,
    val is_down: Int = 0,
)
