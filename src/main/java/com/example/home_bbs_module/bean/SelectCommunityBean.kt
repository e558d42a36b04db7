/*
 * A serializable page of communities. Its records also implement java.io.Serializable, so a record
 * can be put into a Bundle. Every field has a default.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

/**
 * A page of communities to choose from (search, publish).
 */
@Serializable
data class SelectCommunityBean(val records: List<Record> = ArrayList(), val pages: Int = 0) {
    @Serializable
    data class Record(
        val id: Int = 0,
        val name: String = "",
        val iconUrl: String = "",
        val brief: String = "",
        val userTotal: Int = 0,
        val newsTotal: Int = 0,
        val createId: Int = 0
    ) : java.io.Serializable
}
