package com.evtavo.baisc.db.entity

import kotlinx.serialization.Serializable

/** Home page settings of the tenant: the ad image and feature flags. */
@Serializable
data class BaseInfoBean(
    var multiChannel: Boolean = false,
    var image: String = "",
    var version: Boolean = false,
)
