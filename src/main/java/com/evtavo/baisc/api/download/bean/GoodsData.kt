package com.evtavo.baisc.api.download.bean

import kotlinx.serialization.Serializable

/** The store's product groups: bundles, the hot list and the selected ones. */
@Serializable
data class GoodsData(
    var group_goods: List<GoodsBean>? = null,
    var hot_goods: List<GoodsBean>? = null,
    var select_goods: List<GoodsBean>? = null,
)
