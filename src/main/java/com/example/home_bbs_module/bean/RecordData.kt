/*
 * Holds one serializable page of Record results, with the page position, page count, page size and
 * overall total.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

@Serializable
data class RecordData(
    val current: Int = 0,

    val pages: Int = 0,

    val records: MutableList<Record>,

    val size: Int = 0,

    val total: Int = 0,
)
