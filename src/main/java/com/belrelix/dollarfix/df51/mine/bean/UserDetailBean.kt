package com.belrelix.dollarfix.df51.mine.bean

/**
 * A user's public profile; isFollow: 0 followed by me, 1 not followed, 2 blocked.
 */
data class UserDetailBean(
    val user_id: Long = 0,
    val name: String? = "",
    val avatar: String = "",
    val bio: String = "",
    val bg: String = "",
    val isFollow: Int = 1
)
