package com.evtavo.thinkim.ease

import android.content.Context
import com.evtavo.thinkim.core.im.chat.FILE
import com.evtavo.thinkim.core.im.chat.IMG
import com.evtavo.thinkim.core.im.chat.TXT
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.core.im.chat.VIDEO
import com.evtavo.thinkim.core.im.chat.VOICE
import com.evtavo.thinkim.ease.viewholder.ThinkFileViewHolder
import com.evtavo.thinkim.ease.viewholder.ThinkVoiceViewHolder
import com.evtavo.thinkim.ui.chatrow.BaseChatRow
import com.evtavo.thinkim.ui.chatrow.ChatFileRow
import com.evtavo.thinkim.ui.chatrow.ChatImageRow
import com.evtavo.thinkim.ui.chatrow.ChatTextRow
import com.evtavo.thinkim.ui.chatrow.ChatVoiceRow
import com.evtavo.thinkim.ui.interfaces.MessageListItemClickListener

/** One kind of chat message in the message list: its row and the holder that answers its taps. */
abstract class ThinkMessageDelegate(private val type: String) {
    fun isForViewType(message: ThinkRawMessage) = message.messageType == type

    abstract fun createChatRow(context: Context, isSender: Boolean): BaseChatRow

    open fun createViewHolder(row: BaseChatRow, listener: MessageListItemClickListener?): ThinkChatRowViewHolder =
        ThinkChatRowViewHolder(row, listener)
}

class ThinkTextDelegate : ThinkMessageDelegate(TXT) {
    override fun createChatRow(context: Context, isSender: Boolean): BaseChatRow = ChatTextRow(context, isSender)
}

class ThinkImageDelegate : ThinkMessageDelegate(IMG) {
    override fun createChatRow(context: Context, isSender: Boolean): BaseChatRow = ChatImageRow(context, isSender)
}

class ThinkVideoDelegate : ThinkMessageDelegate(VIDEO) {
    override fun createChatRow(context: Context, isSender: Boolean): BaseChatRow = ChatImageRow(context, isSender)
}

class ThinkVoiceDelegate : ThinkMessageDelegate(VOICE) {
    override fun createChatRow(context: Context, isSender: Boolean): BaseChatRow = ChatVoiceRow(context, isSender)

    override fun createViewHolder(row: BaseChatRow, listener: MessageListItemClickListener?): ThinkChatRowViewHolder =
        ThinkVoiceViewHolder(row, listener)
}

class ThinkFileDelegate : ThinkMessageDelegate(FILE) {
    override fun createChatRow(context: Context, isSender: Boolean): BaseChatRow = ChatFileRow(context, isSender)

    override fun createViewHolder(row: BaseChatRow, listener: MessageListItemClickListener?): ThinkChatRowViewHolder =
        ThinkFileViewHolder(row, listener)
}
