/*
 * Handles the authentication messages that MineMessenger.onHandle does not match itself.
 * handleAuth sends record lookups to record, which GETs the bean and parses it with the THINK_BBS
 * converter. Submissions go to submit, which first uploads the optional picture through upload and
 * then posts the fields built from its URL. Every failure is answered with HideLoading carrying
 * the message.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import androidx.lifecycle.scopeNetLife
import com.belrelix.dollarfix.df51.mine.bean.AuthenticationBean
import com.belrelix.dollarfix.df51.mine.bean.SocialAuthenticationBean
import com.belrelix.dollarfix.df51.mine.bean.TechnicianAuthenticationBean
import com.belrelix.dollarfix.df51.mine.scene.message.CreateSocialAuth
import com.belrelix.dollarfix.df51.mine.scene.message.GetSocialAuth
import com.belrelix.dollarfix.df51.mine.scene.message.GetTechnicianAuthInfo
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserCarOwnerInfo
import com.belrelix.dollarfix.df51.mine.scene.message.SaveTechnicianAuthInfo
import com.belrelix.dollarfix.df51.mine.scene.message.SaveUserCarOwnerInfo
import com.drake.net.Get
import com.drake.net.Post
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_CREATE_SOCIAL_AUTH
import com.evtavo.baisc.http.url.BBS_GET_SOCIAL_AUTH
import com.evtavo.baisc.http.url.BBS_GET_TECHNICIAN_AUTH_INFO
import com.evtavo.baisc.http.url.BBS_GET_USER_CAR_OWNER_INFO
import com.evtavo.baisc.http.url.BBS_SAVE_TECHNICIAN_AUTH_INFO
import com.evtavo.baisc.http.url.BBS_SAVE_USER_CAR_OWNER_INFO
import com.evtavo.baisc.http.url.BBS_UPLOAD_FILE
import com.example.home_bbs_module.bean.HideLoading
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.io.File

/**
 * The authentication requests of MineAuthenticationScene: the records are answered as their
 * beans, a submission with itself once the server took it, or HideLoading with the failure.
 * Returns false for any other message.
 */
internal fun MineMessenger.handleAuth(intent: Any): Boolean {
    // Returns true when a branch took the message and false otherwise, so the caller can tell
    // whether the message was handled.
    when (intent) {
        is GetUserCarOwnerInfo -> record<AuthenticationBean>(BBS_GET_USER_CAR_OWNER_INFO)
        is GetTechnicianAuthInfo -> record<TechnicianAuthenticationBean>(BBS_GET_TECHNICIAN_AUTH_INFO)
        is GetSocialAuth -> record<SocialAuthenticationBean>(BBS_GET_SOCIAL_AUTH, intent.userId)
        is SaveUserCarOwnerInfo -> submit(intent, BBS_SAVE_USER_CAR_OWNER_INFO, intent.imagePath) {
            // it is the uploaded image URL, or null when the message has no image path.
            mapOf("userId" to intent.userId, "vin" to intent.vin, "make" to intent.make, "model" to intent.model,
                "year" to intent.year, "state" to intent.state, "img" to it, "resubmit" to intent.resubmit)
        }
        is SaveTechnicianAuthInfo -> submit(intent, BBS_SAVE_TECHNICIAN_AUTH_INFO, intent.imagePath) {
            mapOf("userId" to intent.userId, "state" to intent.state, "img" to it, "resubmit" to intent.resubmit)
        }
        is CreateSocialAuth -> submit(intent, BBS_CREATE_SOCIAL_AUTH, "") {
            // The empty path means no upload happens, so the lambda's URL argument is null and not
            // used.
            mapOf("userId" to intent.userId, "socialMedias" to intent.socialMedias, "state" to intent.state, "resubmit" to intent.resubmit)
        }
        else -> return false
    }
    return true
}

/** Fetches the record of [userId] (the signed-in user's when empty); a failure answers HideLoading. */
private inline fun <reified T> MineMessenger.record(url: String, userId: String = "") {
    // Only the GetSocialAuth branch passes a userId. The other two records are fetched without
    // one, which means the signed-in user's.
    scopeNetLife {
        sendResult(Get<T>(url) {
            if (userId.isNotEmpty()) param("userId", userId)
            converter = SerializationConverter1(ConverterEnum.THINK_BBS)
        }.await() as Any)
    }.catch { sendResult(HideLoading(it.message.orEmpty())) }
}

/** Uploads the picture at [path] (if any), then posts the [fields] made with its URL. */
private fun MineMessenger.submit(intent: Any, url: String, path: String, fields: (String?) -> Map<String, Any?>) {
    scopeNetLife {
        // The upload finishes before the fields are built, because they need its URL. A failed
        // upload stops the submission before anything is posted.
        val img = if (path.isEmpty()) null else upload(path)
        val answer = JSONObject(Post<String>(url) { json(fields(img)) }.await())
        // The server's answer is checked the same way as in UpdateUserInfo: any code other than
        // "0" becomes a failure that carries msg.
        if (answer.optString("code") != "0") throw IllegalStateException(answer.optString("msg"))
        // The original message is sent back only after the server accepted it.
        sendResult(intent)
    }.catch { sendResult(HideLoading(it.message.orEmpty())) }
}

/**
 * Posts the file and returns data.records[0] from the answer. A missing key throws a
 * JSONException, which the calling catch turns into HideLoading.
 */
private suspend fun CoroutineScope.upload(path: String): String =
    JSONObject(Post<String>(BBS_UPLOAD_FILE) { param("file", File(path)) }.await())
        .getJSONObject("data").getJSONArray("records").getString(0)
