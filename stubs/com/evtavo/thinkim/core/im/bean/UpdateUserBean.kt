// Stand-in for the ThinkIM client SDK (not served by any registry): the user data sent to the IM
// server.
package com.evtavo.thinkim.core.im.bean

data class UpdateUserBean(
    val name: String?,
    val phone: String?,
    val email: String?,
    val avatar: String?,
    val sn: String?
)
