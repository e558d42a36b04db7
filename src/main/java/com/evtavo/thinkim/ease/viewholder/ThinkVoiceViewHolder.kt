/*
 * Handles taps on a voice message bubble in the chat list. A tap on the message the shared player
 * is already playing stops it. Otherwise the holder plays the local audio file if it exists, or
 * shows a tip and asks the row to download it. The row is cast to ChatVoiceRow for every animation
 * or download call, so this holder must be bound to that row type.
 */
package com.evtavo.thinkim.ease.viewholder

import android.media.MediaPlayer
import android.view.View

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.elvishew.xlog.XLog
import com.evtavo.thinkim.R
import com.evtavo.thinkim.core.im.base.AppHelper
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage
import com.evtavo.thinkim.ease.ThinkChatRowViewHolder
import com.evtavo.thinkim.ui.chatrow.ChatRowVoicePlayer
import com.evtavo.thinkim.ui.chatrow.ChatVoiceRow
import com.evtavo.thinkim.ui.interfaces.MessageListItemClickListener

class ThinkVoiceViewHolder(itemView: View, itemClickListener: MessageListItemClickListener?) :
    ThinkChatRowViewHolder(itemView, itemClickListener) {
    /**
     * The player comes from ChatRowVoicePlayer.getInstance with this holder's context. Its
     * currentPlayingId and isPlaying values decide between stopping and playing in onBubbleClick.
     */
    private val voicePlayer: ChatRowVoicePlayer = ChatRowVoicePlayer.getInstance(context)

    override fun onBubbleClick(message: ThinkRawMessage?) {
        super.onBubbleClick(message)
        message?.run {
            val fileBody = this.fileBody
            fileBody?.let { fb ->
                XLog.e("id:" + message.localId + "   voice path " + fb.fileLocalPath)
                // localId is compared as a string, and the player must also be playing. A tap on
                // another message, or on this one after playback has ended, falls through to the
                // play branch.
                if (message.localId.toString() == voicePlayer.currentPlayingId && voicePlayer.isPlaying) {
                    voicePlayer.stop()
                    (chatRow as ChatVoiceRow).stopVoicePlayAnimation()
                } else {
                    XLog.e("voice path " + fb.fileLocalPath)
                    if (FileUtils.isFileExists(fb.fileLocalPath)) {
                        playVoice(message)
                        (chatRow as ChatVoiceRow).startVoicePlayAnimation()
                    } else {
                        // When the file is missing, nothing plays. The user sees the toast and the
                        // row starts fileDownload.
                        ToastUtils.showShort(AppHelper.getInstance().getString(R.string.audio_play_tip));
                        (chatRow as ChatVoiceRow).fileDownload()
                    }
                }
            }
        }
    }

    override fun handleReceiveMessage(message: ThinkRawMessage?) {
        super.handleReceiveMessage(message)
        message?.run {
            // A null message is skipped; otherwise the row refreshes its own view from the
            // received message.
            chatRow.onViewUpdate(message)
        }
    }

    private fun playVoice(msg: ThinkRawMessage) {
        // The completion callback ignores its MediaPlayer argument and only stops this row's
        // animation.
        voicePlayer.play(msg) { player: MediaPlayer ->
            (chatRow as ChatVoiceRow).stopVoicePlayAnimation()
        }
    }
}
