package com.evtavo.thinkim.core.im.bean

data class ThinkIMUser(val id: String, val name: String?, val avatar: String?)
