package com.belrelix.dollarfix.df51.mine.bean

/**
 * A user's bio, background and certification states ("" none, "2" refused, else applied or granted).
 */
data class UserBaseInfoBean(
    val bio: String = "",
    val bg: String = "",
    val carOwnerAuth: String = "",
    val technicianAuth: String = "",
    val socialAuth: String = ""
)
