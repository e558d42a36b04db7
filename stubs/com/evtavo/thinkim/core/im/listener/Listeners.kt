// Stand-in for the ThinkIM client SDK (not served by any registry): its callbacks.
package com.evtavo.thinkim.core.im.listener

import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import okhttp3.Response
import okhttp3.WebSocket

interface LoginCallback {
    fun onSuccess()
    fun onFail(s: String, errorCode: Int)
}

interface ThinkMessageListener {
    fun onTryLoginSuccess()
    fun onMessageReceived(message: ThinkRawMessage)
    fun onCmdReceived(message: ThinkRawMessage)
    fun onConversationUpdate()
    fun onImAppNotify(json: String)
    fun onLoginConflict()
    fun onConnected(webSocket: WebSocket, response: Response)
    fun onClosing(code: Int, reason: String)
    fun onDisconnected(code: Int, reason: String)
    fun onError(t: Throwable, response: Response?)
}

/** Shows a message that arrived while the app was in the background. */
interface ThinkNotificationListener {
    fun onNotify(message: ThinkRawMessage)
}

/** The user's notification settings. */
interface ThinkSettingsProvider {
    fun isMsgNotifyAllowed(): Boolean
}

/** A sent message's state: on its way, kept by the server (its id there), or failed. */
interface ThinkCallBack {
    fun onSuccess(logId: Long)
    fun onProgress()
    fun onFail()
}

/** A file download's progress and end, on the main thread. */
interface DownListener {
    fun onProgress(soFarBytes: Int, totalBytes: Int) {}
    fun onComplete()
    fun onError(e: Throwable)
}
