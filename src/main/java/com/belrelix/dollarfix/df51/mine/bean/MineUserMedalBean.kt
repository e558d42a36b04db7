package com.belrelix.dollarfix.df51.mine.bean

/**
 * The medals a user holds; isMySelf when they are the signed-in user's.
 */
data class MineUserMedalBean(val records: List<MineUserMedalRecord> = listOf(), var isMySelf: Boolean = false)

data class MineUserMedalRecord(
    val id: String = "",
    val medalName: String = "",
    val remark: String = "",
    val iconUrl: String = ""
)
