package com.belrelix.dollarfix.df51.service.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/** An item of the maintenance grid: its title (string id, also its identity) and icon. */
class ServiceHomeItemBean(
    val id: Int,
    val iconId: Int = 0,
    override val itemType: Int = ITHEM
) : MultiItemEntity {
    val name: Int get() = id

    companion object {
        const val TEXT = 0
        const val ITHEM = 1
    }
}
