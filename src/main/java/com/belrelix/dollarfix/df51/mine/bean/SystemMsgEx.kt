/*
 * Serializable page of MsgRecord entries with its paging counts; each field has no default, so
 * every field must be present when decoding.
 */
package com.belrelix.dollarfix.df51.mine.bean

import kotlinx.serialization.Serializable

@Serializable
data class SystemMsgEx(
    val current: Int,
    val pages: Int,
    val records: List<MsgRecord>,
    val size: Int,
    val total: Int
)
