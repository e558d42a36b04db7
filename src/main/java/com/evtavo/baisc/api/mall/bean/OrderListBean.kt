/*
 * Holds one deserialized page of orders, plus a flag saying whether another page follows.
 */
package com.evtavo.baisc.api.mall.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderListBean(
    @SerialName(value = "is_next_page")
    var isNextPage: Boolean = false,
    var list: List<OrderBean> = listOf()
)
