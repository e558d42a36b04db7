package com.evtavo.baisc.http

import kotlinx.serialization.Serializable

/**
 * 空对象
 *
 */
@Serializable
data class Empty(val success: Boolean = false, val result: String = "")
