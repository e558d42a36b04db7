package com.evtavo.diagnosebase.tts.player

import java.util.Locale

/** A text-to-speech engine that speaks words one after the other. */
interface TTSPlayer {
    /** The language it speaks, once it is ready. */
    val language: Locale?

    fun stop()

    fun playWord(word: String?)

    fun closePlayer()
}
