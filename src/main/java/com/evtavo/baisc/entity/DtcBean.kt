package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/**
 * A fault-code lookup answer as the server sends it, envelope included: [code] (200 on success) with
 * the matching codes in [data] (the code library) or [list] (the details of one code).
 */
@Serializable
data class DtcBean(
    val code: Int = 0,
    val msg: String? = null,
    val data: List<data1>? = null,
    val list: List<data1>? = null
) : java.io.Serializable {

    /** One fault code of one make. */
    @Serializable
    data class data1(
        val faultCode: String? = null,
        val carBrand: String = "",
        val define: String? = null,
        val description: String? = null,
        val reason: String? = null,
        val repairSuggestions: String? = null
    ) : java.io.Serializable
}
