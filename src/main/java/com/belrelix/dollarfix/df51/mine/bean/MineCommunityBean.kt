package com.belrelix.dollarfix.df51.mine.bean

/**
 * One page of the communities the user follows.
 */
data class MineCommunityBean(val records: List<MineCommunityRecord> = listOf(), val pages: Int = 0)

/**
 * One page of the communities recommended to the user.
 */
data class PushCommunityBean(val records: List<MineCommunityRecord> = listOf(), val pages: Int = 0)

/**
 * A community: its creator, members and posts; join when the user is a member.
 */
data class MineCommunityRecord(
    val id: Int = 0,
    val name: String = "",
    val iconUrl: String = "",
    val brief: String = "",
    val createId: Long = 0,
    var userTotal: Int = 0,
    val newsTotal: Int = 0,
    var join: Boolean = false
)

/**
 * The "create a community" row heading the list.
 */
class MineCommunity
