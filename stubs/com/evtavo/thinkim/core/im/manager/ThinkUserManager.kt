// Stand-in for the ThinkIM client SDK (not served by any registry): the signed-in IM user.
package com.evtavo.thinkim.core.im.manager

object ThinkUserManager {
    var uid: String? = null
    var name: String? = null
    var avatar: String? = null

    fun setUser(uid: String, name: String?, avatar: String?) {
        this.uid = uid
        this.name = name
        this.avatar = avatar
    }
}
