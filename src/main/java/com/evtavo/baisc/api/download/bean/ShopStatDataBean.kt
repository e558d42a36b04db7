package com.evtavo.baisc.api.download.bean

/** The product of a store click, as sent with the click statistics. */
data class ShopStatDataBean(
    var name: String = "",
    var price: String = "",
    var origin_price: String = "",
    var erp_code: String = "",
    var pic_url: String = "",
)
