package com.evtavo.thinkim.ui.videholder

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.thinkim.R
import com.evtavo.thinkim.core.im.listener.DownListener
import com.evtavo.thinkim.core.im.utils.ext.videoTImeFormat
import com.evtavo.thinkim.ui.helper.VideoHelper
import java.util.Date

/** When a video row's file has come, shows the video's length in the row. */
@Suppress("DEPRECATION")
class ChatVideoDownListener(
    private val holder: BaseViewHolder,
    private val filePath: String,
    private val videoHolder: ChatVideoHolder
) : DownListener {
    override fun onComplete() {
        holder.setText(R.id.tv_time, videoTImeFormat.format(Date(VideoHelper.getVideoDuration(filePath))))
    }

    override fun onError(e: Throwable) {}
}
