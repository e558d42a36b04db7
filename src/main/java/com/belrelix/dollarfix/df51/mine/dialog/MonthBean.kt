package com.belrelix.dollarfix.df51.mine.dialog

/** A month of the birthday wheel: its name and its two-digit number. */
data class MonthBean(val name: String, val monthNum: String)
