package com.evtavo.baisc.api.download.bean

import kotlinx.serialization.Serializable

/** The device's diagnostic software list, with the product the device was sold with. */
@Serializable
data class CarIconData(
    val list: List<DiagSoftList> = emptyList(),
    val softProductList: SoftProduct? = null,
) {
    @Serializable
    data class SoftProduct(val sku: String? = null)
}
