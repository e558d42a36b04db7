/*
 * Serializable page models for the followers list, the mentions-and-comments list and the likes
 * list. Each holds a mutable records list and a page count. Every field has a default, so a field
 * missing from the input decodes to its default value.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

/** A page of followers. */
@Serializable
data class NewFollowersBean(val records: MutableList<Record> = ArrayList(), val pages: Int = 0) {
    /**
     * isFollow is a var so that a row can be flipped in place after a follow or unfollow. avatar
     * may be null.
     */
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

/** A page of comments on the user's posts ([Record.mention] 0) and mentions of the user (1). */
@Serializable
data class MentionBean(val records: MutableList<Record> = ArrayList(), val pages: Int = 0) {
    /**
     * fileType is 1 when absent. The comment fields go with mention 0.
     */
    @Serializable
    data class Record(
        val userId: Int = 0,
        val userName: String = "",
        val avatar: String = "",
        val mention: Int = 0,
        val createTime: Long = 0,
        val newsFeedId: Long = 0,
        val newsUrl: String = "",
        val content: String = "",
        val fileType: Int = 1,
        val commentId: Long = 0,
        val commentContent: String = "",
        val commentUrl: String = ""
    )
}

/** A page of the likes given to the user's posts. */
@Serializable
data class LikesListBean(val records: MutableList<Record> = ArrayList(), val pages: Int = 0) {
    /**
     * avatars may be empty; the likes list shows only its first entry.
     */
    @Serializable
    data class Record(
        val userId: Int = 0,
        val userName: String = "",
        val avatars: List<String> = emptyList(),
        val newsFeedId: Long = 0,
        val newsUrl: String = "",
        val content: String = "",
        val fileType: Int = 1,
        val createTime: Long = 0
    )
}
