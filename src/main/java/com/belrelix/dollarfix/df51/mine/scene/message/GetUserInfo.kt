package com.belrelix.dollarfix.df51.mine.scene.message

/**
 * Asks for the signed-in user's profile (answered with a UserInfoBean).
 */
class GetUserInfo
