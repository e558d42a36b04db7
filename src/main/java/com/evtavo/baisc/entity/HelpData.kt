package com.evtavo.baisc.entity

/** One FAQ entry; its page is opened by [id]. */
data class HelpData(
    var id: String = "",
    var title: String = ""
) : java.io.Serializable
