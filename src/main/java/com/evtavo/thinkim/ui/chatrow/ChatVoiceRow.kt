/*
 * Renders one voice message in a chat list, picking a sender or receiver layout, showing the
 * duration and widening the bubble in proportion to it. Playback code calls
 * startVoicePlayAnimation and stopVoicePlayAnimation as a pair to swap the icon between an
 * animated drawable and a static image. The running animation is kept in voiceAnimation so that
 * stop can halt it.
 */
package com.evtavo.thinkim.ui.chatrow

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView
import android.widget.TextView
import com.evtavo.thinkim.R
import com.evtavo.thinkim.utils.ext.dp2px
import com.evtavo.thinkim.utils.ext.getScreenWidth

class ChatVoiceRow constructor(
    context: Context,
    isSender: Boolean
) : BaseChatRow(context, isSender) {

    private lateinit var voiceImageView: ImageView

    private lateinit var voiceLengthView: TextView

    /**
     * Set only by startVoicePlayAnimation, so a stop before any start just swaps the image.
     */
    private var voiceAnimation: AnimationDrawable? = null

    override fun onInflateView() {
        inflate?.inflate(
            if (isSender == true) R.layout.item_chat_voice_sender_layout else R.layout.item_chat_voice_receiver_layout,
            this
        )
    }

    override fun onFindViewById() {
        voiceImageView = findViewById(R.id.iv_voice)
        voiceLengthView = findViewById(R.id.tv_length)
    }

    override fun onSetUpView() {

        // With no message bound nothing is updated; a missing file body counts as zero duration,
        // which leaves the padding untouched.
        message?.let {
            val chatFile = it.fileBody
            val duration = chatFile?.duration ?: 0
            voiceLengthView.setText("$duration \"")

            // 根据长度设置TextView 最大、最短尺寸值
            if (duration > 0) {
                val voiceLength = getVoiceLength(duration)
                // The extra width goes on the left for sent rows and on the right for received
                // rows.
                if (isSender == true) {
                    voiceLengthView.setPadding(voiceLength, 0, 0, 0)
                } else {
                    voiceLengthView.setPadding(0, 0, voiceLength, 0)
                }
            }
        }


    }

    // 根据录音时长计算语音条的长度
    fun getVoiceLength(voiceLength: Int): Int {
        // Example with a 1080 px wide screen where 10dp is 30 px: maxLength is 240, a duration of
        // 10 gives 10/20*240+30 = 150, and any duration of 20 or more gives the cap of 270, a
        // quarter of the screen.
        val maxLength = getScreenWidth() / 4 - 10f.dp2px()
        var length: Float = 0f
        if (voiceLength <= 20) {
            length = voiceLength / 20f * maxLength + 10f.dp2px()
        } else {
            length = (maxLength + 10f.dp2px()).toFloat()
        }
        return length.toInt()
    }

    /**
     * 开始播放语音动画
     *
     */
    fun startVoicePlayAnimation() {
        if (message?.isSender == true) {
            voiceImageView.setImageResource(R.drawable.voice_to_icon)
        } else {
            voiceImageView.setImageResource(R.drawable.voice_from_icon)
        }
        // The cast requires the drawables set above to be animation drawables; otherwise it
        // throws.
        voiceAnimation = voiceImageView.getDrawable() as AnimationDrawable
        voiceAnimation?.start()
    }

    /**
     * 停止播放语音动画
     */
    fun stopVoicePlayAnimation() {
        voiceAnimation?.stop()
        // Uses the bound message's own sender flag, not the constructor's isSender.
        if (message?.isSender == true) {
            voiceImageView.setImageResource(R.drawable.im_chatto_voice_playing)
        } else {
            voiceImageView.setImageResource(R.drawable.im_chatfrom_voice_playing)
        }
    }
}
