/*
 * Serializable record of sn, free_num and days plus an optional list of VinBean entries.
 */
package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/**
 * sn and list accept explicit nulls, and any missing key falls back to its default.
 */
@Serializable
data class DriverVinInfoBean(
    var sn:String? ="",
    var free_num:Int = 0,
    val list: List<VinBean>? = null,
    var days:Int = 0,
)
