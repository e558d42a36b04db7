package com.evtavo.baisc.entity

/** An agreement or help text as the server sends it (API_GET_AGREEMENT). */
data class Data(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null
)
