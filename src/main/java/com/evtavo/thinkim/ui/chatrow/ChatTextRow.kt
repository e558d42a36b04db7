package com.evtavo.thinkim.ui.chatrow

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.evtavo.thinkim.R

/** Chat row for a text message. */
class ChatTextRow(context: Context, isSender: Boolean) : BaseChatRow(context, isSender) {
    private lateinit var contentView: TextView

    override fun onInflateView() {
        inflateRow(this, isSender == true, R.layout.item_chat_content_text)
    }

    override fun onFindViewById() {
        contentView = findViewById(R.id.tv_chatcontent)
    }

    override fun onSetUpView() {
        contentView.text = message?.content
    }
}

/** Inflates the sender's or the receiver's row frame into [row], with [content] in its bubble. */
internal fun inflateRow(row: ViewGroup, isSender: Boolean, content: Int) {
    val inflater = android.view.LayoutInflater.from(row.context)
    inflater.inflate(if (isSender) R.layout.item_chat_row_sender else R.layout.item_chat_row_receiver, row)
    inflater.inflate(content, row.findViewById<ViewGroup>(R.id.bubble), true)
}
