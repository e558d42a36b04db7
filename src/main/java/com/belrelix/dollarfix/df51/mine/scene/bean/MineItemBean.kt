package com.belrelix.dollarfix.df51.mine.scene.bean

/**
 * The rows of the "me" list, in order.
 */
class MineItemBean : ArrayList<MineItemBeanItem>()

/**
 * A row: its icon and its label (string resources).
 */
data class MineItemBeanItem(val iconID: Int, val name: Int)
