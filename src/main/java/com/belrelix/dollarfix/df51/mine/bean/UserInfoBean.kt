package com.belrelix.dollarfix.df51.mine.bean

/**
 * The signed-in user's profile as the server keeps it.
 */
data class UserInfoBean(
    val user_id: Long = 0,
    val name: String = "",
    val email: String = "",
    val avatar: String = "",
    val bg: String = "",
    val bio: String = "",
    val birthday: String = "",
    val job: String = "",
    val sex: String = ""
)
