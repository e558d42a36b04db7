package com.evtavo.baisc.entity

import java.io.Serializable

/** The FAQ list as the help server sends it (read with Gson). */
data class HelpFaqBean(
    var code: Int = -1,
    var message: String? = null,
    var data: List<HelpData> = emptyList(),
) : Serializable
