package com.evtavo.thinkim.im

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.evtavo.thinkim.R
import com.evtavo.thinkim.core.im.base.AppHelper
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.core.im.listener.ThinkNotificationListener
import com.evtavo.thinkim.ui.activity.ChatActivity

/**
 * A message that arrives while the app is in the background becomes a system notification: the
 * sender and the message; tapping it opens the conversation.
 */
class NotificationListener : ThinkNotificationListener {
    @SuppressLint("MissingPermission")
    override fun onNotify(message: ThinkRawMessage) {
        val context = AppHelper.getInstance()
        val manager = NotificationManagerCompat.from(context)
        manager.createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL, NotificationManagerCompat.IMPORTANCE_HIGH)
                .setName(context.getString(R.string.im_notification_channel)).build()
        )
        val userId = message.conversationId.removePrefix("tc_")
        val open = Intent(context, ChatActivity::class.java).putExtra("userId", userId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(R.drawable.im_notification_icon)
            .setContentTitle(message.name?.takeIf { it.isNotEmpty() } ?: userId)
            .setContentText(message.summary)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, userId.hashCode(), open,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .build()
        manager.notify(userId.hashCode(), notification)
    }

    companion object {
        private const val CHANNEL = "im_messages"
    }
}
