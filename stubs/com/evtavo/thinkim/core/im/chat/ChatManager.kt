// Stand-in for the ThinkIM client SDK (not served by any registry): the signed-in user's
// conversations, as the IM server gave them at login and as messages come and go; sends messages
// (a file goes with its message, the server keeps it with the app's uploads) and read marks.
package com.evtavo.thinkim.core.im.chat

import android.util.Base64
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.core.im.ThinkIMConstants
import com.evtavo.thinkim.core.im.bean.UpdateUserBean
import com.evtavo.thinkim.core.im.manager.ThinkUserManager
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class ChatManager(private val client: ThinkClient) {
    private val conversations = LinkedHashMap<String, ThinkConversation>()

    /** The conversation with [id] ("tc_<user id>"); begun (with the name the chat knows) when [create] and there is none. */
    fun getConversation(id: String?, create: Boolean = false): ThinkConversation? {
        id ?: return null
        return conversations[id] ?: if (create) {
            ThinkConversation(id, ThinkUserManager.getUser(id.removePrefix("tc_"))?.name).also { conversations[id] = it }
        } else null
    }

    /** The conversations that hold messages, the latest first. */
    val allConversations: List<ThinkConversation>
        get() = conversations.values.filter { it.lastMessage != null }.sortedByDescending { it.lastMessage!!.timestamp }

    val unreadMessageCount: Int
        get() = conversations.values.sumOf { it.unreadMsgCount }

    fun createTxtSendMessage(content: String, to: String): ThinkRawMessage = outgoing(TXT, to).apply { this.content = content }

    /** A picture, voice, video or file message ([type]) of the file at [path]; [duration] in seconds. */
    fun createFileSendMessage(type: String, path: String, to: String, duration: Int = 0): ThinkRawMessage = outgoing(type, to).apply {
        val file = File(path)
        fileBody = FileBody(null, file.name, file.length(), duration, path)
    }

    private fun outgoing(type: String, to: String) = ThinkRawMessage().apply {
        messageType = type
        from = client.imId
        this.to = to
        conversationId = to
        isSender = true
        name = client.currentIMUser?.name
        avatar = client.currentIMUser?.avatar
        timestamp = System.currentTimeMillis()
    }

    /** Adds [message] to its conversation and sends it; its state goes to PROGRESS, then SUCCESS or FAIL. */
    fun sendMessage(message: ThinkRawMessage) {
        val conversation = getConversation(message.conversationId, true)!!
        if (message !in conversation.messages) conversation.messages += message
        message.updateStatus(PROGRESS)
        val body = JSONObject().put("localId", message.localId).put("to", message.to)
            .put("type", message.messageType).put("content", message.content)
        val sent = try {
            message.fileBody?.let { file ->
                body.put("fileName", file.fileName).put("fileSize", file.fileSize).put("duration", file.duration)
                    .put("data", Base64.encodeToString(File(file.fileLocalPath).readBytes(), Base64.NO_WRAP))
            }
            client.send(JSONObject().put("cmd", "send").put("msg", body))
        } catch (e: java.io.IOException) {
            false
        }
        if (!sent) message.updateStatus(FAIL)
    }

    fun resendMessage(message: ThinkRawMessage) = sendMessage(message)

    /** Tells the server the signed-in user's details; false while not signed in. */
    fun sendUpdateUserMessage(bean: UpdateUserBean): Boolean = client.send(JSONObject().put("cmd", "user")
        .put("name", bean.name).put("phone", bean.phone).put("email", bean.email).put("avatar", bean.avatar).put("sn", bean.sn))

    fun sendRead(id: String) {
        client.send(JSONObject().put("cmd", "read").put("with", id))
    }

    /** The conversations the server gave at login. */
    fun load(list: JSONArray?) {
        conversations.clear()
        for (i in 0 until (list?.length() ?: 0)) {
            val item = list!!.getJSONObject(i)
            val id = item.getString("id")
            val name = item.optString("name").takeIf { it.isNotEmpty() }
            name?.let { ThinkUserManager.setUser(id.removePrefix("tc_"), it, item.optString("avatar")) }
            val conversation = ThinkConversation(id, name)
            val messages = item.optJSONArray("messages") ?: JSONArray()
            for (j in 0 until messages.length()) conversation.messages += message(messages.getJSONObject(j))
            conversations[id] = conversation
        }
    }

    /** The server kept a message sent here: its id, time, and file address. */
    fun onAck(json: JSONObject) {
        val localId = json.optLong("localId")
        val message = conversations.values.firstNotNullOfOrNull { c -> c.messages.firstOrNull { it.localId == localId } } ?: return
        message.msgId = json.optLong("id")
        message.timestamp = json.optLong("time", message.timestamp)
        message.content = json.optString("content", message.content)
        message.fileBody?.let { file ->
            file.url = json.optString("url")
            // kept under the server's name too, where a later login looks for it
            val kept = File(localPath(file.url!!))
            if (!kept.exists()) runCatching { File(file.fileLocalPath).copyTo(kept) }
        }
        message.updateStatus(SUCCESS)
    }

    /** A message that came from the server; added to its conversation. */
    fun onReceived(json: JSONObject): ThinkRawMessage {
        val message = message(json)
        val conversation = getConversation(message.conversationId, true)!!
        if (!message.isSender && conversation.toName == null) conversation.toName = message.name
        if (!message.isSender) ThinkUserManager.setUser(message.conversationId.removePrefix("tc_"), message.name, message.avatar)
        conversation.messages += message
        return message
    }

    /** Messages still on their way when the connection ends have failed. */
    fun failPending() {
        conversations.values.flatMap { it.messages }.filter { it.messageStatus == PROGRESS }.forEach { it.updateStatus(FAIL) }
    }

    fun clear() = conversations.clear()

    private fun message(json: JSONObject) = ThinkRawMessage().apply {
        localId = json.optLong("localId", localId)
        msgId = json.optLong("id")
        from = json.optString("from")
        to = json.optString("to")
        isSender = from == client.imId
        conversationId = if (isSender) to else from
        messageType = json.optString("type", TXT)
        content = json.optString("content")
        name = json.optString("fromName")
        avatar = json.optString("fromAvatar")
        timestamp = json.optLong("time")
        isUnread = !isSender && !json.optBoolean("read")
        messageStatus = SUCCESS
        if (messageType != TXT) {
            val url = json.optString("url")
            fileBody = FileBody(url, json.optString("fileName"), json.optLong("fileSize"), json.optInt("duration"), localPath(url))
        }
    }

    private fun localPath(url: String) = ThinkIMConstants.FILE_PATH + File.separator + url.substringAfterLast('/')
}
