package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/** The products whose manuals the help page shows (APP_DEVICE_LIST). */
@Serializable
data class ManualList(
    val list: List<Manual>? = null
)
