/*
 * Shows the recording panel for a hold-to-talk button and turns that button's touches into
 * recorder calls. A press resets the panel and starts recording with the caller's callback. A
 * release below the button's top edge stops the recording, while a release above it or a cancelled
 * gesture discards it. Level and seconds reach the panel only as Handler messages handled on the
 * main looper, so they may be sent from any thread.
 */
package com.evtavo.thinkim.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.evtavo.thinkim.R
import com.evtavo.thinkim.ui.helper.ThinkVoiceRecorder1

/**
 * The "hold to talk" panel: while the button is held it records (ThinkVoiceRecorder1) and shows the
 * microphone's level and the seconds; released, the voice goes to the callback; released above the
 * button, it is discarded.
 */
class ThinkVoiceRecorderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ThinkVoiceRecorderCallback {
        fun onVoiceRecordComplete(voiceFilePath: String?, voiceTimeLength: Int)
    }

    private val levelView: ProgressBar
    private val secondsView: TextView
    private val tipView: TextView

    /**
     * Message what is the level bar's progress and arg1 the whole seconds, shown with a trailing
     * double quote; e.g. arg1 = 7 shows 7".
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            levelView.progress = msg.what
            secondsView.text = "${msg.arg1}\""
        }
    }
    private val recorder = ThinkVoiceRecorder1(handler)

    init {
        View.inflate(context, R.layout.view_voice_recorder, this)
        orientation = VERTICAL
        levelView = findViewById(R.id.pb_voice_level)
        secondsView = findViewById(R.id.tv_voice_seconds)
        tipView = findViewById(R.id.tv_voice_tip)
        visibility = GONE
    }

    /** The touches of the hold-to-talk button [v]. */
    fun onPressToSpeakBtnTouch(v: View, event: MotionEvent, callback: ThinkVoiceRecorderCallback): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.isPressed = true
                levelView.progress = 0
                secondsView.text = "0\""
                tipView.setText(R.string.im_move_up_to_cancel)
                visibility = VISIBLE
                recorder.startRecording(context, callback)
            }
            // event.y is relative to the button, so a negative y means the finger has slid above
            // its top edge; while moving, only the tip changes.
            MotionEvent.ACTION_MOVE ->
                tipView.setText(if (event.y < 0) R.string.im_release_to_cancel else R.string.im_move_up_to_cancel)
            MotionEvent.ACTION_UP -> {
                v.isPressed = false
                visibility = GONE
                if (event.y < 0) recorder.discardRecording() else recorder.stopRecoding()
            }
            else -> {
                // Any other action, such as ACTION_CANCEL, hides the panel and discards the
                // recording.
                v.isPressed = false
                visibility = GONE
                recorder.discardRecording()
            }
        }
        return true
    }
}
