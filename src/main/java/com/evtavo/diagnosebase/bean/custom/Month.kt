package com.evtavo.diagnosebase.bean.custom

import com.drake.brv.item.ItemExpand

/** A month of the diagnosis history ("2024-05") and how many diagnoses it holds. */
data class Month(val month: String, val count: Int)

/** A month heading of the history list that expands into the month's diagnoses ([itemSublist]). */
class MonthInfo(
    val month: String,
    val count: Int,
    override var itemExpand: Boolean,
    override var itemGroupPosition: Int,
    override val itemSublist: List<Any?>?,
) : ItemExpand
