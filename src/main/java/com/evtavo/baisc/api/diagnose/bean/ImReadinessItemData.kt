package com.evtavo.baisc.api.diagnose.bean

/**
 * One readiness monitor of an I/M readiness result: its name and its state, "0" not supported,
 * "1" tested, "2" not tested.
 */
data class ImReadinessItemData(
    val title: String = "",
    val value: String = ""
)
