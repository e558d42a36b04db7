package com.example.home_bbs_module.messenger

import com.blankj.utilcode.util.SPUtils

/**
 * The signed-in community user, from the "user_id" that login stores; null when nobody is signed in.
 */
object UserHelper {
    class UserInfo(val userId: String)

    fun getUserInfo(): UserInfo? =
        SPUtils.getInstance().getString("user_id").takeIf { it.isNotEmpty() }?.let { UserInfo(it) }
}
