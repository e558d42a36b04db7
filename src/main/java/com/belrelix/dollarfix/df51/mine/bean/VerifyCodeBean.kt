package com.belrelix.dollarfix.df51.mine.bean

import com.google.gson.annotations.SerializedName

/**
 * The whole answer to a verification-code request: code 10001 with an interval means the code
 * went out and may be asked again after interval seconds; t tells whether the e-mail is new.
 */
data class VerifyCodeBean(
    val code: Int = 0,
    @SerializedName(value = "message", alternate = ["msg"]) val message: String? = null,
    val data: Data? = null
) {
    data class Data(val interval: Int = 0, val t: Int = 0)
}
