package com.belrelix.dollarfix.df51.mine.scene.messenger

import androidx.lifecycle.scopeNetLife
import com.belrelix.dollarfix.df51.mine.bean.UserInfoBean
import com.belrelix.dollarfix.df51.mine.bean.VerifyCodeBean
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserInfo
import com.belrelix.dollarfix.df51.mine.scene.message.SendVerifyCodeByEmail
import com.belrelix.dollarfix.df51.mine.scene.message.UpdateUserInfo
import com.example.home_bbs_module.bean.HideLoading
import java.io.File
import org.json.JSONObject
import com.drake.net.Get
import com.drake.net.Post
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_GET_USER_INFO
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
import com.evtavo.baisc.http.url.BBS_UPDATE_USER_INFO
import com.evtavo.baisc.http.url.BBS_UPLOAD_FILE

/**
 * The "me" screens' requests: a message in, the server's answer out as its bean.
 */
class MineMessenger : MviDispatcher<Any>() {

    override fun onHandle(intent: Any) {
        when (intent) {
            is SendVerifyCodeByEmail -> scopeNetLife {
                sendResult(Post<VerifyCodeBean>(BBS_SEND_EMAIL_CODE) {
                    json(mapOf("email" to intent.email, "type" to intent.type))
                }.await())
            }.catch { sendResult(VerifyCodeBean(message = it.message)) }

            is GetUserInfo -> scopeNetLife {
                sendResult(Get<UserInfoBean>(BBS_GET_USER_INFO) {
                    converter = SerializationConverter1(ConverterEnum.THINK_BBS)
                }.await())
            }.catch { sendResult(it) }

            // The picture first (its URL becomes the avatar), then the fields; answered with the
            // request itself, or HideLoading with the failure.
            is UpdateUserInfo -> scopeNetLife {
                val avatar = if (intent.avatarPath.isEmpty()) null else JSONObject(Post<String>(BBS_UPLOAD_FILE) {
                    param("file", File(intent.avatarPath))
                }.await()).getJSONObject("data").getJSONArray("records").getString(0)
                val fields = with(intent.data) {
                    mapOf("userId" to userId, "name" to name, "bio" to bio, "sex" to sex, "job" to job, "birthday" to birthday, "avatar" to avatar)
                }
                val answer = JSONObject(Post<String>(BBS_UPDATE_USER_INFO) {
                    json(fields.filterValues { it != null })
                }.await())
                if (answer.optString("code") != "0") throw IllegalStateException(answer.optString("msg"))
                sendResult(intent)
            }.catch { sendResult(HideLoading(it.message.orEmpty())) }
        }
    }
}
