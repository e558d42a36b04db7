package com.evtavo.baisc.api.download.bean

import kotlinx.serialization.Serializable

/** A product of the store as listed: name, prices and cover. */
@Serializable
data class GoodsBean(
    val id: String = "",
    val name: String = "",
    val pay_price: String = "",
    val origin_price: String = "",
    val goods_cover: String = "",
)
