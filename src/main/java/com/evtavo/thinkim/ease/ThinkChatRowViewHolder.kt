package com.evtavo.thinkim.ease

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evtavo.thinkim.core.im.ThinkClient
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.ui.chatrow.BaseChatRow
import com.evtavo.thinkim.ui.interfaces.MessageListItemClickListener

/** The holder of one chat row (itemView is the row); binds a message to it and answers its taps. */
open class ThinkChatRowViewHolder(itemView: View, private val itemClickListener: MessageListItemClickListener?) :
    RecyclerView.ViewHolder(itemView), BaseChatRow.EaseChatRowActionCallback {

    val context: Context = itemView.context
    val chatRow: BaseChatRow = itemView as BaseChatRow

    /** Shows [message], with the time header when it came long after [previous]. */
    fun setData(message: ThinkRawMessage, position: Int, previous: ThinkRawMessage?) {
        chatRow.setUpView(message, position, itemClickListener, this)
        chatRow.setTimestamp(previous)
    }

    override fun onBubbleClick(message: ThinkRawMessage?) {}

    /** A message of this row's conversation came. */
    open fun handleReceiveMessage(message: ThinkRawMessage?) {}

    override fun onResendClick(message: ThinkRawMessage?) {
        message?.let { ThinkClient.getInstance().chatManager.resendMessage(it) }
    }

    override fun onDetachedFromWindow() {}
}
