package com.evtavo.thinkim.ui.chatrow

import android.content.Context
import android.text.format.Formatter
import android.widget.TextView
import com.evtavo.thinkim.R

/** Chat row for a file: its name and size. */
class ChatFileRow(context: Context, isSender: Boolean) : BaseChatRow(context, isSender) {
    private lateinit var nameView: TextView
    private lateinit var sizeView: TextView

    override fun onInflateView() {
        inflateRow(this, isSender == true, R.layout.item_chat_content_file)
    }

    override fun onFindViewById() {
        nameView = findViewById(R.id.tv_file_name)
        sizeView = findViewById(R.id.tv_file_size)
    }

    override fun onSetUpView() {
        val body = message?.fileBody ?: return
        nameView.text = body.fileName
        sizeView.text = Formatter.formatShortFileSize(context, body.fileSize)
    }
}
