/*
 * Sends the join-community GET request on the IO dispatcher and waits for the raw response string.
 * Only when the JSON "code" field is "0" does it post a ChangeCommunity event and return the
 * original intent to the messenger. Any other code does nothing.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.scene.message.JoinCommunity
import com.drake.net.internal.NetDeferred
import com.example.home_bbs_module.bean.ChangeCommunity
import com.evtavo.baisc.http.url.BBS_JOIN_COMMUNITY
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import org.json.JSONObject

/**
 * 加入社区(请求)
 * 加入成功 post -> ChangeCommunity(id.toString(), true)
 */
internal class MineMessengerJoinCommunity(
        private val intent: JoinCommunity,
        private val messenger: MineMessenger
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val nsString = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob(), block = MineMessengerJoinCommunityGet(BBS_JOIN_COMMUNITY,null,MineMessengerJoinCommunityRequest(intent)))).await()
        // optString gives an empty string for a missing key. JSONObject throws if the body is not
        // a JSON object.
        if (JSONObject(nsString).optString("code") == "0") {
            ChangeCommunity(intent.id.toString(), true).post()
            messenger.sendResult(intent)
        }
    }
}
