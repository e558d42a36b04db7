/*
 * Speaks text through Android's TextToSpeech, bound to the engine package in TTS_NAME, and reports
 * start-up and playback events to an optional TTSPlayListener. Construction starts the engine,
 * which finishes asynchronously in OnInitListener; only after onInitFinish are the language and
 * speech rate set. playWord appends utterances to the engine queue, and closePlayer stops and
 * shuts the engine down.
 */
package com.evtavo.diagnosebase.tts.player

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.speech.tts.Voice
import com.blankj.utilcode.util.StringUtils
import java.util.Locale

class GoogleTTSPlayer(val mContext: Context, private var mListener: TTSPlayListener?, private var mLocale: Locale?) :
    TTSPlayer {
    private val TTS_NAME ="com.google.android.tts"


    private var mTextToSpeech: TextToSpeech? = null

    init {
        // Whatever locale is passed in, US English replaces it before the engine starts.
        mLocale = Locale.US
        initPlayer()
    }

    private fun initPlayer() {
        // The callback runs after initialization, by which time mTextToSpeech has been assigned.
        mTextToSpeech = TextToSpeech(mContext, TextToSpeech.OnInitListener { status ->
            if (status == TextToSpeech.SUCCESS) {
                val result = mTextToSpeech!!.setLanguage(mLocale)
                // onInitError(1) means the language data is missing or unsupported; onInitError(0)
                // means the engine itself failed to start.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    mListener?.onInitError(1)
                } else {
                    // 0.8 is slower than the normal rate of 1.0.
                    mTextToSpeech!!.setSpeechRate(0.8f)  //可根据语速调节播放速率
                    mListener?.onInitFinish()
                }
            } else {
                mListener?.onInitError(0)
            }
        }, TTS_NAME)

        mTextToSpeech!!.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onError(utteranceId: String) {
                mListener?.onPlayError()
            }

            override fun onDone(utteranceId: String) {
                mListener?.onPlayEnd()
            }

            override fun onStart(utteranceId: String) {
                mListener?.onPlayBegin()
            }
        })
    }


    override val language: Locale?
        get() {
            // Returns the locale of the engine's current voice, or null when there is no engine or
            // no voice.
            if (mTextToSpeech != null) {
                val voice = mTextToSpeech!!.voice
                if (voice != null) {
                    return voice.locale
                }
            }
            return null
        }

    override fun stop() {
        if (mTextToSpeech != null) {
            mTextToSpeech!!.stop()
        }
    }

    override fun playWord(word: String?) {
        if (mTextToSpeech != null && !StringUtils.isEmpty(word)) {
            // The text itself is the utterance id, so two identical texts share one id. QUEUE_ADD
            // appends the text rather than interrupting the current utterance.
            val uniqueId = word!!
            mTextToSpeech!!.speak(word, TextToSpeech.QUEUE_ADD, null, uniqueId)
        }
    }

    override fun closePlayer() {
        if (mTextToSpeech != null) {
            mTextToSpeech!!.stop()
            mTextToSpeech!!.shutdown()
        }
    }

}
