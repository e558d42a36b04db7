package com.belrelix.dollarfix.df51.mine.scene.message

/**
 * Changes the profile; a non-empty [avatarPath] is a local picture uploaded as the new avatar.
 */
data class UpdateUserInfo(val data: UpdateUserData, val avatarPath: String)
