package com.evtavo.baisc.entity

import kotlinx.serialization.Serializable

/** The device products that have manuals. */
@Serializable
data class ManualList(val list: List<Manual>? = null)
