/*
 * Describes the dynamic tag list payload for kotlinx.serialization, with records defaulting to an
 * empty list.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Description : 动态标签

 */
@Serializable
data class DynamicTagListBean(@SerialName("records") val records: List<Record> = ArrayList()) {

    /**
     * Missing fields take their defaults (type becomes 10000), and isCheck is a mutable flag that
     * starts false.
     */
    @Serializable
    data class Record(
        @SerialName("classifyName") val classifyName: String = "",
        @SerialName("id") val id: Int = 0,
        @SerialName("type") val type: Int = 10000,
        var isCheck: Boolean = false
    )
}
