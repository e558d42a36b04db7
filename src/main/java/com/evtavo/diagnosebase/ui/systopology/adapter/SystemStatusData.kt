package com.evtavo.diagnosebase.ui.systopology.adapter

import com.drake.brv.item.ItemExpand

/** One fault code found in a system of the system scan. */
data class FaultCodeData(var code: String = "", var description: String = "", var status: String = "")

/**
 * A system of the system scan: its name, its scan state (scanStatus, one of the module's
 * STATUS_ values) and the fault codes found, which it expands into.
 */
class SystemStatusData(
    var systemName: String = "",
    var scanStatus: Int = 0,
    var isScanning: Boolean = false,
    val faultCodes: MutableList<FaultCodeData> = mutableListOf(),
) : ItemExpand {
    val faultCodeCount: Int
        get() = faultCodes.size

    override var itemGroupPosition = 0
    override var itemExpand = false
    override val itemSublist: List<Any?>
        get() = faultCodes
}
