/*
 * Serializable record of a userId, state and create and update times; any field missing from the
 * input decodes to zero.
 */
package com.belrelix.dollarfix.df51.mine.bean

import kotlinx.serialization.Serializable

@Serializable
data class TechnicianAuthenticationBean(
    val createTime: Long = 0,
    val state: Int = 0,
    val updateTime: Long = 0,
    val userId: Int = 0
)
