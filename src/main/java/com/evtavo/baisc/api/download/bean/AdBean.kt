package com.evtavo.baisc.api.download.bean

import kotlinx.serialization.Serializable

/** The store's advertising: banners (type 1) and top tiles (4 and 5). */
@Serializable
data class AdBean(val advertising: List<Advertising>? = null)
