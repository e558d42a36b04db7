// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib, not served by any registry): callbacks
// for the finished file and for the loudness while recording.
package com.zlw.main.recorderlib.recorder.listener

import java.io.File

fun interface RecordResultListener {
    fun onResult(result: File)
}

fun interface RecordSoundSizeListener {
    /** Loudness in decibels relative to one unit of 16-bit PCM, about 0 (silence) to 90. */
    fun onSoundSize(soundSize: Int)
}
