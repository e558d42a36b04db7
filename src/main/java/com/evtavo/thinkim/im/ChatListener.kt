/*
 * Turns IM client events into LiveEventBus posts and notifier calls. Each received message first
 * triggers "message_received". It then gets a system notification when the app is in the
 * background, or is posted on "message_received_chat" when the app is in the foreground.
 * Conversation updates reuse the "message_received" channel, and login conflicts go to
 * "account_change". The connection-state callbacks have empty bodies and do nothing.
 */
package com.evtavo.thinkim.im

import com.blankj.utilcode.util.AppUtils
import com.belrelix.dollarfix.basic.event.AppMessageEvent
import com.elvishew.xlog.XLog
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.evtavo.baisc.entity.InAppMessageBean
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.core.im.listener.ThinkMessageListener

import okhttp3.Response
import okhttp3.WebSocket

class ChatListener: ThinkMessageListener {
    override fun onTryLoginSuccess() {

    }

    override fun onMessageReceived(message: ThinkRawMessage) {
        LiveEventBus.get("message_received", String::class.java).post("")
        if (!AppUtils.isAppForeground()) {
            ThinkClient.getInstance().notifier.notify(message);
        } else {
            LiveEventBus.get("message_received_chat", ThinkRawMessage::class.java).post(message)
        }
        // This runs after both branches, so vibration and tone follow every received message,
        // foreground or background.
        ThinkClient.getInstance().notifier.vibrateAndPlayTone(null)
    }

    override fun onCmdReceived(message: ThinkRawMessage) {
        MLog.e("qidd", "onCmdReceived " + message.type)
    }

    override fun onConversationUpdate() {
        XLog.e("onConversation")
        // This posts on the same channel that onMessageReceived uses, so the same subscribers hear
        // about conversation changes.
        LiveEventBus.get("message_received", String::class.java).post("")
    }

    override fun onImAppNotify(json: String) {
        MLog.e("qdd","$json"+ "推送消息")
       // Gson parses the push payload and throws on malformed JSON. Only type "1" becomes an
       // AppMessageEvent; type "2" and any other type do nothing.
       val bean =  Gson().fromJson(json, InAppMessageBean::class.java)
       when(bean.type){
            "1"->{
                AppMessageEvent(bean).post()
            }
            "2"->{

            }
        }
    }

    override fun onLoginConflict() {
        // This only posts the event, leaving any handling of the conflict to subscribers of
        // "account_change".
        LiveEventBus.get("account_change", String::class.java).post("")
    }

    override fun onConnected(
        webSocket: WebSocket,
        response: Response
    ) {
    }

    override fun onClosing(
        code: Int,
        reason: String
    ) {
    }

    override fun onDisconnected(
        code: Int,
        reason: String
    ) {
    }

    override fun onError(
        t: Throwable,
        response: Response?
    ) {
    }
}
