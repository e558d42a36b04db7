package com.evtavo.baisc.api.download.bean

import kotlinx.serialization.Serializable

/** The newest firmware of the device: its version, whether it may be upgraded, and its notes. */
@Serializable
data class DownLoadBinBean(
    val version: String = "0",
    val upgradesAvailable: Boolean = false,
    val remark: String = "",
    val url: String = "",
)
