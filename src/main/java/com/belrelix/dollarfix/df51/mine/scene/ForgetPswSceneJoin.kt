package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope

// The pieces ForgetPswScene calls by name: requests of the account API ("method" form fields, as
// ChangePswScene sends them), whose method names the tree does not give.

/** Sets each of [params] as a form field. */
internal fun BodyRequest.param(params: Map<String, Any?>) = params.forEach { (name, value) -> param(name, value) }

/** Whether an account has this e-mail (answered true or false). */
internal fun checkEmailExists(email: String): Map<String, Any?> =
    mapOf("method" to "dndsoft.user.emailExists", "timestamp" to System.currentTimeMillis().toString(), "username" to email)

/** Sends a password-reset code to the e-mail. */
internal fun fetchCode(email: String): Map<String, Any?> =
    mapOf("method" to "dndsoft.user.sendCode", "timestamp" to System.currentTimeMillis().toString(), "username" to email)

/** Checks the code, then opens the new-password step with it. A refused code throws. */
internal suspend fun CoroutineScope.checkCodeRequest(email: String, code: String, scene: ForgetPswScene) {
    Post<Any>("") {
        param(mapOf("method" to "dndsoft.user.checkCode", "timestamp" to System.currentTimeMillis().toString(), "username" to email, "code" to code))
    }.await()
    scene.pushScene(ChangePswScene::class.java, Bundle().apply {
        putString("email", email)
        putInt("type", ChangePswScene.fromForgetPswScene)
        putString("code", code)
    })
}
