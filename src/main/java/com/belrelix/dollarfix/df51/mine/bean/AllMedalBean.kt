package com.belrelix.dollarfix.df51.mine.bean

/**
 * The medal catalogue: each medal is reached at a reputation of reputationMin.
 */
data class AllMedalBean(val records: List<MedalRecord> = listOf())

data class MedalRecord(
    val id: String = "",
    val levelName: String = "",
    val remark: String? = null,
    val description: String? = null,
    val iconUrl: String = "",
    val blackUrl: String = "",
    val reputationMin: Int = 0,
    var isHaveMedal: Boolean = false
)
