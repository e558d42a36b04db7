/*
 * Has the same record shape as a follower, but in a read-only records list with the current page.
 * Only isFollow can change in place.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

/**
 * A page of users recommended to follow.
 */
@Serializable
data class FollowUserBean(val records: List<Record> = ArrayList(), val pages: Int = 0, val current: Int = 0) {
    @Serializable
    data class Record(
        val id: Int = 0,
        val name: String = "",
        val avatar: String? = null,
        val newsTotal: Int = 0,
        val fansTotal: Int = 0,
        var isFollow: Boolean = false
    )
}
