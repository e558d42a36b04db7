/*
 * Shows a video message on top of the common row binding. After super.convert, it pulls a URL out
 * of the message content, loads the cover image from that URL and checks for a local copy under
 * ThinkIMConstants.FILE_PATH. With a local copy, the row shows the video's length. Without one, it
 * starts a download to that path and passes the holder and path to a ChatVideoDownListener.
 */
package com.evtavo.thinkim.ui.videholder

import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.thinkim.R
import com.evtavo.thinkim.adapter.ChatMessageAdapter
import com.evtavo.thinkim.core.im.ThinkIMConstants
import com.evtavo.thinkim.core.im.chat.ThinkConversation
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.core.im.helper.DownHelper
import com.evtavo.thinkim.core.im.utils.ext.videoTImeFormat
import com.evtavo.thinkim.ui.helper.VideoHelper
import com.evtavo.thinkim.ui.interfaces.MessageListItemClickListener
import java.io.File
import java.util.Date

@Deprecated("do not use")
class ChatVideoHolder(
    private val item: ThinkRawMessage,
    private val conversation: ThinkConversation,
    val listener: MessageListItemClickListener
) : BaseChatViewHolder(item, conversation, listener) {

    private lateinit var ivCover: ImageView
    override fun convert(
        adapter: ChatMessageAdapter,
        holder: BaseViewHolder,
        data: MutableList<ThinkRawMessage>,
        isSender: Boolean
    ) {

        // This has to run first because it sets bubbleLayout, whose click listener this method
        // replaces further down.
        super.convert(adapter, holder, data, isSender)
        ivCover = holder.getView(R.id.image)
        // 正则表达式
        val pat = "video\\[(.*?)]".toRegex()
        val result = pat.find(item.content)

        if (result != null) {
            val group1 = result.groups[1]
            val url = group1?.value ?: ""
            // Keeps the text after the last "/", so "a/b/clip.mp4" gives "clip.mp4"; with no
            // slash, lastIndexOf returns -1 and the whole string is kept.
            val localPath = url.substring(url.lastIndexOf("/") + 1, url.length)
            // Local copies are keyed only by file name, so two URLs ending in the same name map to
            // one file. When the file exists, its duration is used as Date milliseconds and
            // formatted with videoTImeFormat for tv_time.
            val filePath = ThinkIMConstants.FILE_PATH + File.separator + localPath
            // The cover always comes from the remote URL, even when a local copy exists.
            Glide.with(holder.itemView.context).load(url).into(ivCover)
            //是否存在本地
            if (FileUtils.isFileExists(filePath)) {
                //存在本地就直接加载本地的数据
                holder.setText(R.id.tv_time,videoTImeFormat.format(Date().apply { time = VideoHelper.getVideoDuration(filePath) }))
            }else{
                // Here tv_time is not set; the download goes to filePath, and the listener
                // receives this holder and that path.
                DownHelper.downloadFile(url,filePath, ChatVideoDownListener(holder,filePath,this))
            }
            // This replaces the bubble listener that super.convert set, so for rows with a parsed
            // URL onBubbleClick is not called.
            bubbleLayout.setOnClickListener {

            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {

    }
}
