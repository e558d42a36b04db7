package com.evtavo.baisc.api.download.bean

import kotlinx.serialization.Serializable

/** One package of the device's diagnostic software list, as the server sends it. */
@Serializable
data class DiagSoftList(
    var softPackId: String = "",
    var sonSoftPackId: String = "",
    var softName: String = "",
    var packageSoftName: String = "",
    var sku: String = "",
    var link: String = "",
    var downloadLink: String = "",
    var versionNo: String = "",
    var versionDetailId: String = "",
    var freeUseEndTime: String = "",
    var isPurchased: String = "",
    var isExpired: Boolean = false,
    var hotModel: Int = 0,
    var size: String = "",
    var price: String = "",
    var area: String = "",
)
