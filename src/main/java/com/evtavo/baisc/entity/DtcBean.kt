package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/** Fault codes found in the DTC library. */
@Serializable
data class DtcBean(val list: List<data1> = emptyList()) {
    /** One fault code with its meaning, causes and repair advice for a brand. */
    @Serializable
    data class data1(
        val faultCode: String = "",
        val carBrand: String = "",
        val define: String = "",
        val description: String? = null,
        val reason: String? = null,
        val repairSuggestions: String? = null,
    ) : java.io.Serializable
}
