package com.evtavo.baisc.api.download.bean

import com.evtavo.baisc.db.entity.SoftPackageEntity
import kotlinx.serialization.Serializable

/** The packages of a DND device, in the form they are stored. */
@Serializable
data class SoftPackageBean(val list: List<SoftPackageEntity> = emptyList())
