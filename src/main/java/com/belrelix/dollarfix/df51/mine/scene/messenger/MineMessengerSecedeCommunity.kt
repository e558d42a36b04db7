/*
 * Leaves a community by sending a GET request with the community id from the SecedeCommunity
 * intent. It then reads the code field of the JSON reply, and only for "0" does it post a
 * ChangeCommunity event carrying that id with false and pass the intent back through the
 * messenger.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.scene.message.SecedeCommunity
import com.drake.net.Get
import com.example.home_bbs_module.bean.ChangeCommunity
import com.evtavo.baisc.http.url.BBS_SECEDE_COMMUNITY
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class MineMessengerSecedeCommunity(
    private val intent: SecedeCommunity,
    private val messenger: MineMessenger
) {

    suspend fun run(executor: CoroutineScope) {
        val s: String = executor.Get<String>(BBS_SECEDE_COMMUNITY) {
            logd { "BBS_SEARCH路径  ${BBS_SECEDE_COMMUNITY}" }
            logd { "BBS_SEARCH请求参数  --- ${intent.id}" }
            param("communityId", intent.id)
        }.await()
        val code = JSONObject(s).optString("code")
        // A missing code, or any value other than "0", matches no branch, so nothing is posted or
        // sent back.
        when (code) {
            "0" -> {
                ChangeCommunity(intent.id.toString(), false).post()
                messenger.sendResult(intent)
            }
        }
    }
}
