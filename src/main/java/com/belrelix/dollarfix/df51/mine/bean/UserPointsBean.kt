package com.belrelix.dollarfix.df51.mine.bean

/**
 * A user's points and reputation (the reputation unlocks medals).
 */
data class UserPointsBean(val points: Int = 0, val reputations: Int = 0)
