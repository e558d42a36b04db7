package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/**
 * 汽车品牌
 * @property manufacturer String
 * @property softPackageId String
 */
@Serializable
data class VehicleBrandBean(
    var manufacturer: String = "",
    val softPackageId: String = "",

)
