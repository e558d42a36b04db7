package com.evtavo.baisc.api.download.bean

/** A store click for the statistics: the product clicked in the hot list. */
data class ShopStatBean(var mall_goods_hotlist_click: ShopStatDataBean? = null)
