package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/**
 * A diagnostic licence: the server's [code] (0 is success) and hex [data], or one read from the
 * phone ([isLocal]). [state] carries a failure kind from the licence messenger.
 */
@Serializable
data class LicenseNewBean(
    var code: Int = -1,
    var data: String? = null,
    var isLocal: Boolean = false,
    var state: Int = 0,
)
