package com.belrelix.dollarfix.df51.mine.bean

import kotlinx.serialization.Serializable

/**
 * The user's blogger authentication; [state] 1 submitted, 2 certified, 3 rejected.
 */
@Serializable
data class SocialAuthenticationBean(
    val state: Int = 0,
    val userId: Int = 0
)
