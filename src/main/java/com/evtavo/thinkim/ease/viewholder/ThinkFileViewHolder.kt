package com.evtavo.thinkim.ease.viewholder

import android.text.format.Formatter
import android.view.View
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.ease.ThinkChatRowViewHolder
import com.evtavo.thinkim.ui.activity.FileActivity
import com.evtavo.thinkim.ui.interfaces.MessageListItemClickListener

/** A file row: its bubble opens the file's page, where it is downloaded and opened. */
class ThinkFileViewHolder(itemView: View, itemClickListener: MessageListItemClickListener?) :
    ThinkChatRowViewHolder(itemView, itemClickListener) {

    override fun onBubbleClick(message: ThinkRawMessage?) {
        val file = message?.fileBody ?: return
        FileActivity.start(context, file.url.orEmpty(), file.fileLocalPath, file.fileName.orEmpty(),
            Formatter.formatShortFileSize(context, file.fileSize))
    }
}
