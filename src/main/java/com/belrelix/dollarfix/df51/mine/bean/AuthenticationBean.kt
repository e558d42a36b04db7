package com.belrelix.dollarfix.df51.mine.bean

import kotlinx.serialization.Serializable

/**
 * The signed-in user's car owner authentication; [state] 1 submitted, 2 certified, 3 rejected.
 */
@Serializable
data class AuthenticationBean(
    val vin: String = "",
    val make: String = "",
    val state: Int = 0,
    val userId: Int = 0
)
