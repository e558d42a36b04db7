// Stand-in for the ThinkIM client SDK (not served by any registry): the users the chat knows, by
// the app's user id (the signed-in user, the profiles viewed, the people chatted with).
package com.evtavo.thinkim.core.im.manager

import com.evtavo.thinkim.core.im.bean.ThinkIMUser

object ThinkUserManager {
    private val users = HashMap<String, ThinkIMUser>()

    @Synchronized
    fun setUser(uid: String, name: String?, avatar: String?) {
        users[uid] = ThinkIMUser(uid, name, avatar)
    }

    @Synchronized
    fun getUser(uid: String): ThinkIMUser? = users[uid]
}
