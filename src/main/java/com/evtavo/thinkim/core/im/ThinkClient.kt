package com.evtavo.thinkim.core.im

import com.evtavo.thinkim.core.im.listener.LoginCallback

/**
 * The IM client, one per process. Until the IM connection is written it has no server to reach:
 * a login reports failure (not connected) and the client stays logged out.
 */
class ThinkClient private constructor() {
    companion object {
        private val instance = ThinkClient()

        @JvmStatic
        fun getInstance(): ThinkClient = instance
    }

    var isLogin = false
        private set

    fun login(uid: String, name: String?, avatar: String?, callback: LoginCallback) {
        isLogin = false
        callback.onFail("IM not connected", -1)
    }

    fun logout() {
        isLogin = false
    }
}
