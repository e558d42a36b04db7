package com.belrelix.dollarfix.df51.mine.bean

/**
 * One page of the users a user follows.
 */
data class MineFollowUserInfoBean(val records: List<FollowUserRecord> = listOf(), val pages: Int = 0)

/**
 * One page of the users recommended to follow.
 */
data class PushUserInfoBean(val records: List<FollowUserRecord> = listOf(), val pages: Int = 0)

/** A user to follow: their posts and followers; isFollow when the signed-in user follows them. */
data class FollowUserRecord(
    val id: Int = 0,
    val name: String = "",
    val avatar: String = "",
    val newsTotal: Int = 0,
    var fansTotal: Int = 0,
    var isFollow: Boolean = false
)
