package com.belrelix.dollarfix.df51.mine.bean

/**
 * A user's counters: posts, likes received, users followed, followers and communities joined.
 */
data class MineCountBean(val records: Counts = Counts()) {
    data class Counts(
        val newsCount: Int = 0,
        val likedCount: Int = 0,
        val followerCount: Int = 0,
        val fansCount: Int = 0,
        val communityCount: Int = 0
    )
}
