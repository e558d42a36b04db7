package com.belrelix.dollarfix.df51.mine.scene.message

/**
 * Profile fields to change; a null field stays as it is.
 */
data class UpdateUserData(
    val userId: String,
    val name: String?,
    val bio: String?,
    val sex: String?,
    val job: String?,
    val birthday: String?
)
