package com.belrelix.dollarfix.df51.mine.scene.message

/**
 * Changes the profile; a non-empty [avatarPath] is a local picture uploaded as the new avatar,
 * a non-empty [bgPath] one uploaded as the profile's background.
 */
data class UpdateUserInfo(val data: UpdateUserData, val avatarPath: String, val bgPath: String = "")
