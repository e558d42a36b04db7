package com.belrelix.dollarfix.df51.mine.scene

/**
 * One counter of the profile grid: its value as shown and its label.
 */
data class MineDataBean(val number: String, val data: String)
