package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/** A product manual: its name, picture and web page. */
@Serializable
data class Manual(
    val product_name: String = "",
    val img: String = "",
    val h5_url: String = ""
)
