package com.evtavo.thinkim.core.im.bean

/**
 * The profile the IM server is told after a login: name, avatar, email, phone and the default
 * device serial.
 */
data class UpdateUserBean(
    val name: String?,
    val avatar: String?,
    val email: String?,
    val phone: String?,
    val sn: String?
)
