package com.evtavo.baisc.api.download.bean

import kotlinx.serialization.Serializable

/** One advertisement: its kind, pictures and link. */
@Serializable
data class Advertising(
    val id: String = "",
    val type: Int = 0,
    val img: List<String>? = null,
    val url: String = "",
)
