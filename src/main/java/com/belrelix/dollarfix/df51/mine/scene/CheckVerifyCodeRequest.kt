package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.Post
import com.drake.net.interceptor.RetryInterceptor
import com.evtavo.baisc.http.url.BBS_LOGIN
import com.evtavo.baisc.http.url.BBS_REGISTER
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/**
 * Checks the code sent to the scene's e-mail by signing in with it: type 2 registers the e-mail,
 * any other type logs in by code. The answer is the server's envelope, its "data" the user; a
 * refused code throws.
 */
internal suspend fun CoroutineScope.checkVerifyCodeRequest(type: Int, scene: AccountCancellationGetVerifyCodeScene, code: String): JSONObject {
    val email = scene.email.orEmpty()
    val answer = Post<String>(if (type == 2) BBS_REGISTER else BBS_LOGIN) {
        client { addInterceptor(RetryInterceptor(2)) }
        if (type == 2) json("email" to email, "verifiable_code" to code)
        else json("user_name" to email, "password" to code, "verifiable_type" to 2)
    }.await()
    val result = JSONObject(answer)
    if (result.optString("code") != "0") throw IllegalStateException(result.optString("msg"))
    return result
}
