/*
 * Asks the server whether a third-party account already has an email, then logs in with it or
 * falls back. The GET request runs on the IO dispatcher and its JSON reply is parsed here. Code
 * "0" means the email comes from "data"; otherwise the caller's email is used, and if that is
 * empty the scene stores the type and id and starts verification-code login.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.internal.NetDeferred
import com.evtavo.baisc.http.url.BBS_CHECK_FOR_THIRD
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import org.json.JSONObject

internal suspend fun CoroutineScope.checkThirdRegis(scene: LoginScene, id: String, type: String, email: String) {
    val bbsCheckForThird = BBS_CHECK_FOR_THIRD
    // The fresh SupervisorJob replaces the caller's job as parent, so a failed request does not
    // cancel this scope through the job tree; the failure is rethrown from await instead.
    val deferred = NetDeferred(async(Dispatchers.IO + SupervisorJob()) {
        getStringRequest(bbsCheckForThird, null, ThirdRegisRequestConfig(id, type))
    })
    val responseStr = deferred.await()
    val responeObj = JSONObject(responseStr)
    if (responeObj.optString("code") == "0") {
        val mail = responeObj.optJSONObject("data").optString("email")
        scene.loginReqForThird(mail, type, id)
    }else{
        // Any code other than "0" lands here, including when the code field is missing and
        // optString gives an empty string.
        if (email.isNotEmpty()){
            scene.loginReqForThird(email, type, id)
        }else{
            //需要验证码方式登录
            scene.thirdType = type
            scene.signId = id
            scene.verificationLogin()
        }
    }
}
