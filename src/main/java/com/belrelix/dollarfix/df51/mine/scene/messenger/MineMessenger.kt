package com.belrelix.dollarfix.df51.mine.scene.messenger

import androidx.lifecycle.scopeNetLife
import com.belrelix.dollarfix.df51.mine.bean.UserInfoBean
import com.belrelix.dollarfix.df51.mine.bean.VerifyCodeBean
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserInfo
import com.belrelix.dollarfix.df51.mine.scene.message.SendVerifyCodeByEmail
import com.drake.net.Get
import com.drake.net.Post
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_GET_USER_INFO
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE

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
        }
    }
}
