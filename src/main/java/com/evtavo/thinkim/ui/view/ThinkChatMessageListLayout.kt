package com.evtavo.thinkim.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.ui.interfaces.MessageListItemClickListener
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * The message list of the chat screen: the latest messages of a conversation at the bottom, older
 * ones when pulled down; a picture or video opens the viewer.
 */
class ThinkChatMessageListLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ThinkBaseChatMessageListLayout(context, attrs, defStyleAttr), MessageListItemClickListener {

    init {
        chatAdapter.setListItemClickListener(this)
        smartRefreshLayout.setEnableLoadMore(false)
    }

    override fun initData(conversationId: String) {
        super.initData(conversationId)
        chatAdapter.setData(conversation!!.loadMessages(null, PAGE_SIZE).reversed())
        seekToPosition(0)
    }

    /** Shows [message] (sent or come in this conversation) at the bottom. */
    fun addMessage(message: ThinkRawMessage) {
        if (chatAdapter.data.none { it === message }) {
            chatAdapter.data.add(0, message)
            chatAdapter.notifyItemInserted(0)
            if (chatAdapter.data.size > 1) chatAdapter.notifyItemChanged(1)
        }
        seekToPosition(0)
    }

    /** Shows the messages of the conversation that came after the latest one shown. */
    fun showNewMessages() {
        val messages = conversation?.loadMessages(null, Int.MAX_VALUE) ?: return
        val latest = chatAdapter.data.firstOrNull()
        messages.drop(latest?.let { messages.indexOf(it) + 1 } ?: 0).forEach { addMessage(it) }
    }

    /** Pulled down: the page of messages before the oldest shown. */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        val older = conversation?.loadMessages(chatAdapter.data.lastOrNull(), PAGE_SIZE).orEmpty()
        val start = chatAdapter.data.size
        chatAdapter.data.addAll(older.reversed())
        chatAdapter.notifyItemRangeInserted(start, older.size)
        refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        refreshLayout.finishLoadMore()
    }

    override fun onBubbleClick(v: View, message: ThinkRawMessage?) {}

    override fun onBubbleClickImage(v: ImageView, message: ThinkRawMessage?) {
        showFullPic1(v, message)
    }

    override fun onBubbleLongClick(v: View, message: ThinkRawMessage?) {}

    override fun onUserAvatarClick(message: ThinkRawMessage?) {}

    override fun onUserAvatarLongClick(username: String?) {}

    /** The row's holder sends it again. */
    override fun onResendClick(message: ThinkRawMessage) {}

    companion object {
        private const val PAGE_SIZE = 20
    }
}
