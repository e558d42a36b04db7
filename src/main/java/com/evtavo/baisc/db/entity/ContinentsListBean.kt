/*
 * A serializable tree of continents and their countries. Every field has a default, so a reply
 * missing a key decodes to empty text, an empty list or false.
 */
package com.evtavo.baisc.db.entity

import kotlinx.serialization.Serializable

/** Continents with their countries, for the region picker. */
@Serializable
data class ContinentsListBean(var list: List<ContinentBean> = emptyList()) {
    @Serializable
    data class ContinentBean(
        var name: String = "",
        var country: List<CountryBean> = emptyList(),
        var isCheck: Boolean = false,
    ) {
        @Serializable
        data class CountryBean(var countryId: String = "", var countryEnName: String = "")
    }
}
