package com.evtavo.diagnosebase.utils

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/** The diagnosis' prompt sounds: each sound number plays a short tone. */
class SoundUtils private constructor(context: Context) {
    private val tone = ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME)

    /** Plays prompt [sound]; 16 asks to unplug the connector. */
    fun play(sound: Int) {
        val type = if (sound == 16) ToneGenerator.TONE_PROP_BEEP2 else ToneGenerator.TONE_PROP_BEEP
        tone.startTone(type, 300)
    }

    companion object {
        @Volatile
        private var instance: SoundUtils? = null

        @JvmStatic
        fun getInstance(context: Context): SoundUtils =
            instance ?: synchronized(this) { instance ?: SoundUtils(context.applicationContext).also { instance = it } }
    }
}
