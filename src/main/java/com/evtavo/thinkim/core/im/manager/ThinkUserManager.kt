package com.evtavo.thinkim.core.im.manager

import com.evtavo.thinkim.core.im.bean.ThinkIMUser

/**
 * The IM users known on this device by id, the logged-in one among them.
 */
object ThinkUserManager {
    private val users = HashMap<String, ThinkIMUser>()

    fun setUser(id: String, name: String?, avatar: String?) {
        users[id] = ThinkIMUser(id, name, avatar)
    }

    fun getUser(id: String): ThinkIMUser? = users[id]
}
