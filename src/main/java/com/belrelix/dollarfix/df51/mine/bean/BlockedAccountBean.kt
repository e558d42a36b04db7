package com.belrelix.dollarfix.df51.mine.bean

/**
 * One page of the users the signed-in user has blocked.
 */
data class BlockedAccountBean(val records: List<Record> = listOf(), val pages: Int = 0)

/** A blocked user. */
data class Record(val id: Int = 0, val name: String = "", val avatar: String = "")
