package com.evtavo.baisc.api.download.bean

import kotlinx.serialization.Serializable

/** An encoded vehicle option or licence: the hex text in [info]. */
@Serializable
data class OptionJsonBean(val info: String? = null)
