package com.evtavo.thinkim.ui.interfaces

import android.view.View
import android.widget.ImageView
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage

/** What the user does on a chat row: its bubble, its picture, its avatar, its resend mark. */
interface MessageListItemClickListener {
    fun onBubbleClick(v: View, message: ThinkRawMessage?)

    /** The picture of a picture or video row, to be shown large. */
    fun onBubbleClickImage(v: ImageView, message: ThinkRawMessage?)

    fun onBubbleLongClick(v: View, message: ThinkRawMessage?)

    fun onUserAvatarClick(message: ThinkRawMessage?)

    fun onUserAvatarLongClick(username: String?)

    fun onResendClick(message: ThinkRawMessage)
}
