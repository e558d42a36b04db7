package com.evtavo.thinkim.ui.chatrow

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evtavo.thinkim.R
import com.evtavo.thinkim.core.im.chat.VIDEO
import com.evtavo.thinkim.core.im.utils.ext.videoTImeFormat
import java.io.File
import java.util.Date

/** Chat row for a picture or a video: the picture (the copy on the device, else the server's), a video's length. */
class ChatImageRow(context: Context, isSender: Boolean) : BaseChatRow(context, isSender) {
    private lateinit var imageView: ImageView
    private lateinit var timeView: TextView

    override fun onInflateView() {
        inflateRow(this, isSender == true, R.layout.item_chat_content_image)
    }

    override fun onFindViewById() {
        imageView = findViewById(R.id.image)
        timeView = findViewById(R.id.tv_time)
    }

    override fun onSetUpView() {
        val body = message?.fileBody ?: return
        val local = File(body.fileLocalPath)
        Glide.with(context).load(if (local.isFile) local else body.url)
            .placeholder(R.drawable.im_default_image).error(R.drawable.im_default_image).into(imageView)
        if (message?.messageType == VIDEO) {
            timeView.visibility = View.VISIBLE
            timeView.text = videoTImeFormat.format(Date(body.duration * 1000L))
        } else {
            timeView.visibility = View.GONE
        }
    }
}
