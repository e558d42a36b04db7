/*
 * Holds one message record as plain read-only values for kotlinx.serialization to encode and
 * decode.
 */
package com.belrelix.dollarfix.df51.mine.bean

import kotlinx.serialization.Serializable

/**
 * Each property has a default, so decoding succeeds when the input omits fields.
 */
@Serializable
data class MsgRecord(
    val contentDetailRich: String = "",
    val createTime: Long = 0L,
    val groupId: Int = 0,
    val id: Int = 0,
    val imgUrl: String = "",
    val state: Int = 0,
    val subTitle: String = "",
    val taskId: Int = 0,
    val title: String = "",
    val type: Int = 0,
    val updateTime: Long = 0L
)
