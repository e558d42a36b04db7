// Stand-in for the ThinkIM client SDK (not served by any registry): the conversation of the
// signed-in user with one other user ("tc_<user id>"), with its messages, oldest first.
package com.evtavo.thinkim.core.im.chat

import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.core.im.bean.ThinkIMUser
import com.evtavo.thinkim.core.im.manager.ThinkUserManager

class ThinkConversation(val toId: String, var toName: String?) {
    internal val messages = ArrayList<ThinkRawMessage>()

    /** The other user, as the chat knows them. */
    val conversationUser: ThinkIMUser?
        get() = ThinkUserManager.getUser(toId.removePrefix("tc_"))

    /** The signed-in user's avatar. */
    val fromAvatar: String?
        get() = ThinkClient.getInstance().currentIMUser?.avatar

    val lastMessage: ThinkRawMessage?
        get() = messages.lastOrNull()

    val unreadMsgCount: Int
        get() = messages.count { it.isUnread }

    fun getAllMessageByType(type: String): List<ThinkRawMessage> = messages.filter { it.messageType == type }

    /** Up to [size] messages before [before] (the latest ones when null), oldest first. */
    fun loadMessages(before: ThinkRawMessage?, size: Int): List<ThinkRawMessage> {
        val end = before?.let { messages.indexOf(it) }?.takeIf { it >= 0 } ?: messages.size
        return messages.subList(maxOf(0, end - size), end).toList()
    }

    /** Marks what came as read, here and on the server. */
    fun markAllMessagesAsRead() {
        val unread = messages.filter { it.isUnread }
        if (unread.isEmpty()) return
        unread.forEach { it.isUnread = false }
        ThinkClient.getInstance().chatManager.sendRead(toId)
    }
}
