package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/** A device product with its manual: name and picture. */
@Serializable
data class Manual(
    val id: String = "",
    val product_name: String = "",
    val img: String = "",
    val url: String = "",
)
