package com.evtavo.baisc.entity

/** The FAQ list answer, envelope included ([code] 0 on success); read with Gson. */
data class HelpFaqBean(
    var code: Int = -1,
    var message: String? = null,
    var data: List<HelpData>? = null
) : java.io.Serializable
