package com.evtavo.baisc.db.entity

import kotlinx.serialization.Serializable

/** A city picked in the region picker; empty when none was picked. */
@Serializable
data class CityListItemBean(
    var cityId: String = "",
    var cityEnName: String = "",
    var countryId: String = "",
) : java.io.Serializable
