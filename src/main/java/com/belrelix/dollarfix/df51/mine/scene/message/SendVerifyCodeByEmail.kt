package com.belrelix.dollarfix.df51.mine.scene.message

/**
 * Asks for a verification code sent to [email]; [type] 1 login, 2 register, 3 reset password.
 */
data class SendVerifyCodeByEmail(val email: String, val type: Int)
