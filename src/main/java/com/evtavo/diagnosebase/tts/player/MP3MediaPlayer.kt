/*
 * Plays either a raw resource or a URL through a single MediaPlayer that is released and rebuilt
 * for every new playback. The public OnPlayWebMp3 methods delegate to private helpers, and each
 * play path calls stopPlay first, so at most one player exists. Players built by the play methods
 * report completion through myListener to every registered OnMediaPlayCompleteListener. The public
 * three-argument playLocal attaches the caller's listener instead, so registered listeners are not
 * notified for it.
 */
package com.evtavo.diagnosebase.tts.player

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.text.TextUtils
import com.evtavo.diagnosebase.tts.control.OnMediaPlayCompleteListener
import com.evtavo.diagnosebase.tts.control.OnPlayWebMp3
import java.util.HashSet

class MP3MediaPlayer(val context: Context
): OnPlayWebMp3 {

    private var mediaPlayer: MediaPlayer? = null
    private val mOnMediaPlayCompleteListeners: MutableSet<OnMediaPlayCompleteListener> =
        HashSet<OnMediaPlayCompleteListener>()

    /**
     * Only one source is used: the URL is ignored for local playback, and resId is ignored for web
     * playback.
     */
    private fun play(videoUrl: String?, resId: Int, isLoop: Boolean, isWebUrl: Boolean) {
        if (isWebUrl) {
            playUrl(videoUrl, isLoop)
        } else {
            playLocal(resId, isLoop)
        }
    }

    private fun playUrl(videoUrl: String?) {
        playUrl(videoUrl, false)
    }

    private fun playUrl(videoUrl: String?, isLoop: Boolean) {
        stopPlay()
        mediaPlayer = MediaPlayer()
        mediaPlayer?.setOnCompletionListener(myListener)
        mediaPlayer?.setDataSource(context, Uri.parse(videoUrl))
        mediaPlayer?.isLooping = isLoop
        // prepare() is synchronous and blocks the calling thread until the source is ready,
        // including for network URLs. Failures here surface as exceptions that the public play
        // catches.
        mediaPlayer?.prepare()
        mediaPlayer?.start()
    }

    private fun playLocal(resId: Int) {
        playLocal(resId, false)
    }

    private fun playLocal(resId: Int, isLoop: Boolean) {
        stopPlay()
        // MediaPlayer.create returns null when the resource cannot be opened; the ?. calls then do
        // nothing and nothing plays.
        mediaPlayer = MediaPlayer.create(context, resId)
        mediaPlayer?.setOnCompletionListener(myListener)
        mediaPlayer?.isLooping = isLoop
        mediaPlayer?.start()
    }

    /**
     * 此方法用于，在语音结束后，带有一定的回调
     * @param resId 需要播放的id
     * @param isLoop 是否循环
     */
    fun playLocal(resId: Int, isLoop: Boolean, listener: MediaPlayer.OnCompletionListener?) {
        stopPlay()
        mediaPlayer = MediaPlayer.create(context, resId)
        mediaPlayer?.setOnCompletionListener(listener)
        mediaPlayer?.isLooping = isLoop
        mediaPlayer?.start()
    }

    private fun setLoop(isLoop: Boolean) {
        // Does nothing when no player exists; the looping flag is not remembered for the next
        // player.
        if (mediaPlayer != null) {
            mediaPlayer?.isLooping = isLoop
        }
    }

    private fun isLoop(): Boolean {
        return mediaPlayer?.isLooping == true
    }

    private fun isPlay(): Boolean {
        return mediaPlayer != null && mediaPlayer?.isPlaying==true
    }

    private fun pausePlay() {
        if (mediaPlayer != null) {
            mediaPlayer?.pause()
        }
    }

    private fun goOnPlay() {
        if (mediaPlayer != null) {
            mediaPlayer?.start()
        }
    }

    private fun stopPlay() {
        if (mediaPlayer != null) {
            // The player is paused, stopped and released, then nulled so that later calls see no
            // player.
            mediaPlayer?.pause()
            mediaPlayer?.stop()
            mediaPlayer?.release()
            mediaPlayer = null
        }
    }

    override fun play(resId: Int) {
        play(resId, false)
    }

    override fun play(resId: Int, isLoop: Boolean) {
        try {
            play(null, resId, isLoop, false)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun play(webUrl: String?) {
        play(webUrl, false)
    }

    override fun play(webUrl: String?, isLoop: Boolean) {
        // A null or empty URL throws outside the try block and reaches the caller; any other
        // failure is only printed.
        if (TextUtils.isEmpty(webUrl)) {
            throw NullPointerException("webUrl is null")
        }
        try {
            play(webUrl, 0, isLoop, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setLooping(isLoop: Boolean) {
        setLoop(isLoop)
    }

    override fun isLooping(): Boolean {
        return isLoop()
    }

    override val isPlaying: Boolean
        get() = isPlay()

    override fun goOnPlayMp3() {
        goOnPlay()
    }

    override fun pauseMp3() {
        pausePlay()
    }

    override fun stopPlayMp3() {
        stopPlay()
    }

    override fun addMediaPlayCompleteListener(listener: OnMediaPlayCompleteListener?) {
        // Null and duplicate listeners are ignored.
        if (listener != null && !hasMediaPlayCompleteListener(listener)) {
            mOnMediaPlayCompleteListeners.add(listener)
        }
    }


    override fun hasMediaPlayCompleteListener(listener: OnMediaPlayCompleteListener?): Boolean {
        return listener != null && mOnMediaPlayCompleteListeners.contains(listener)
    }

    override fun removeMediaPlayCompleteListener(listener: OnMediaPlayCompleteListener?) {
        if (listener != null && hasMediaPlayCompleteListener(listener)) {
            mOnMediaPlayCompleteListeners.remove(listener)
        }
    }

    private fun notifyPlayComplete() {
        for (listener in mOnMediaPlayCompleteListeners) {
            // Each listener's exception is caught, so one failure does not stop the rest from
            // being notified.
            try {
                listener.onComplete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This is set during construction, before any play call can use it. The MediaPlayer argument
     * is ignored.
     */
    private val myListener: MediaPlayer.OnCompletionListener =
        MediaPlayer.OnCompletionListener { mp -> notifyPlayComplete() }

}
