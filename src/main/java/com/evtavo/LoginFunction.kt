package com.evtavo

import com.blankj.utilcode.util.SPUtils

/** The login step of a diagnosis: what the diagnostic module may know of the app's account. */
class LoginFunction {
    fun isLogin(): Boolean = SPUtils.getInstance().getBoolean("IS_LOGIN")

    fun userId(): String = SPUtils.getInstance().getString("user_id")
}
