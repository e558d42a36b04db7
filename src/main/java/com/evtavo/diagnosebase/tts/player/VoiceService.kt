package com.evtavo.diagnosebase.tts.player

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.evtavo.diagnosebase.tts.constant.TTSParameter
import java.util.Locale
import java.util.PriorityQueue

/**
 * The voice prompts of the diagnosis. It takes messages of what 1 holding a [TTSParameter]:
 * "tts_play" queues a word (a higher priority is spoken first), "tts_to_play_media" plays a raw
 * sound (playStatus 1: looping), "tts_play_stop" stops and forgets every word, "tts_play_clear"
 * forgets the queued words of that priority or lower. A speech engine that cannot start is
 * answered with what 103.
 */
class VoiceService : Service(), TTSPlayListener {
    private val queue = PriorityQueue<TTSParameter>()
    private var speaking = false
    private var ready = false
    private var client: Messenger? = null
    private lateinit var tts: TTSPlayer
    private lateinit var media: MP3MediaPlayer

    private val messenger = Messenger(object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.replyTo != null) client = msg.replyTo
            if (msg.what != 1) return
            @Suppress("DEPRECATION")
            val parameter = msg.data?.getSerializable("TTSParameter") as? TTSParameter ?: return
            handle(parameter)
        }
    })

    override fun onCreate() {
        super.onCreate()
        tts = GoogleTTSPlayer(this, this, Locale.getDefault())
        media = MP3MediaPlayer(this)
    }

    override fun onBind(intent: Intent?): IBinder = messenger.binder

    private fun handle(parameter: TTSParameter) {
        when (parameter.action) {
            "tts_play" -> {
                queue.add(parameter)
                next()
            }
            "tts_to_play_media" -> media.play(parameter.getResId(), parameter.playStatus == 1)
            "tts_play_stop" -> {
                queue.clear()
                tts.stop()
                media.stopPlayMp3()
                speaking = false
            }
            "tts_play_clear" -> queue.removeAll { it.priority <= parameter.priority }
        }
    }

    private fun next() {
        if (!ready || speaking) return
        val parameter = queue.poll() ?: return
        speaking = true
        tts.playWord(parameter.word)
    }

    override fun onInitError(code: Int) {
        client?.send(Message.obtain(null, 103))
    }

    override fun onInitFinish() {
        ready = true
        next()
    }

    override fun onPlayBegin() {}

    override fun onPlayEnd() = finished()

    override fun onPlayError() = finished()

    private fun finished() {
        Handler(Looper.getMainLooper()).post {
            speaking = false
            next()
        }
    }

    override fun onDestroy() {
        tts.closePlayer()
        media.stopPlayMp3()
        super.onDestroy()
    }
}
