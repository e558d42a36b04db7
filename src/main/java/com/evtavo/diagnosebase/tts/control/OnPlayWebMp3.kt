package com.evtavo.diagnosebase.tts.control

/** A player of sound files: a raw resource of the app or a web address. */
interface OnPlayWebMp3 {
    fun play(resId: Int)

    fun play(resId: Int, isLoop: Boolean)

    fun play(webUrl: String?)

    fun play(webUrl: String?, isLoop: Boolean)

    fun setLooping(isLoop: Boolean)

    fun isLooping(): Boolean

    val isPlaying: Boolean

    fun goOnPlayMp3()

    fun pauseMp3()

    fun stopPlayMp3()

    fun addMediaPlayCompleteListener(listener: OnMediaPlayCompleteListener?)

    fun hasMediaPlayCompleteListener(listener: OnMediaPlayCompleteListener?): Boolean

    fun removeMediaPlayCompleteListener(listener: OnMediaPlayCompleteListener?)
}
