package com.evtavo.thinkim.ui.chatrow

import android.content.Context
import android.media.MediaPlayer
import com.blankj.utilcode.util.ToastUtils
import com.evtavo.thinkim.R
import com.evtavo.thinkim.core.im.chat.ThinkRawMessage

/** Plays one voice message at a time (the copy on the device); the id of the one playing is its localId. */
class ChatRowVoicePlayer private constructor(private val context: Context) {
    private var player: MediaPlayer? = null

    var currentPlayingId: String? = null
        private set

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    /** Stops what plays and plays [message]; [listener] hears when it ends by itself. */
    fun play(message: ThinkRawMessage, listener: MediaPlayer.OnCompletionListener) {
        stop()
        val path = message.fileBody?.fileLocalPath ?: return
        try {
            player = MediaPlayer().apply {
                setDataSource(path)
                setOnCompletionListener { done ->
                    listener.onCompletion(done)
                    stop()
                }
                prepare()
                start()
            }
            currentPlayingId = message.localId.toString()
        } catch (e: Exception) {
            stop()
            ToastUtils.showShort(context.getString(R.string.im_unrecognized_file))
        }
    }

    fun stop() {
        player?.run {
            if (isPlaying) stop()
            release()
        }
        player = null
        currentPlayingId = null
    }

    companion object {
        private var instance: ChatRowVoicePlayer? = null

        @JvmStatic
        fun getInstance(context: Context): ChatRowVoicePlayer =
            instance ?: ChatRowVoicePlayer(context.applicationContext).also { instance = it }
    }
}
