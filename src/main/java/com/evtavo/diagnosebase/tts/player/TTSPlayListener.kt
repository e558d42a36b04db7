package com.evtavo.diagnosebase.tts.player

/** Told how a [TTSPlayer] starts up and speaks. */
interface TTSPlayListener {
    /** [code] 0: the engine did not start; 1: its language is missing or not supported. */
    fun onInitError(code: Int)

    fun onInitFinish()

    fun onPlayBegin()

    fun onPlayEnd()

    fun onPlayError()
}
