/*
 * Sends TTS and media commands from the client to VoiceService over a bound Messenger. The public
 * speak, playMedia, stop and clear calls each wrap a TTSParameter in a what=1 Message, and
 * sendServerMessage delivers it. While the service Messenger is missing, or a send hits a
 * DeadObjectException, messages wait in delayedMessageList. Call bindVoiceServer first. On
 * connection the manager registers its reply Messenger and flushes the queue; on disconnection it
 * unbinds and binds again.
 */
package com.evtavo.diagnosebase.tts.control

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.evtavo.diagnosebase.tts.constant.TTSParameter
import com.evtavo.diagnosebase.tts.player.VoiceService
import com.evtavo.tt.diagnosebases.R

object VoiceManager {
    private val TAG = "VoiceManager"
    private var mVoiceServiceMessenger: Messenger? = null
    /**
     * Handler() attaches to the Looper of the thread that first touches this object, and the
     * reconnect posts run on that thread.
     */
    private val mHandler: Handler = Handler()
    private val mVoiceServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mVoiceServiceMessenger = Messenger(service)
            //连接后发送注册消息。
            val msg = Message.obtain(null, 0)
            msg.replyTo = mClientMessenger //利用Messenger传递消息
            sendServerMessage(msg)
            //如果有延迟消息则发送出去。
            synchronized(delayedMessageList) {
                if (delayedMessageList.isNotEmpty()) {
                    for (msg in delayedMessageList) {
                        sendServerMessage(msg)
                    }
                }
                delayedMessageList.clear()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mVoiceServiceMessenger = null
            //如果断开连接，先解除绑定，然后重新绑定服务。
            unbindVoiceServer()
            mHandler.post { bindVoiceServer() }
        }
    }

    //接收语音服务反馈回的消息
    private val mClientMessenger: Messenger = Messenger(object : Handler() {
        override fun handleMessage(msg: Message) {
            // 103 is the one reply handled here; it shows the string for a failed voice-service
            // start.
            if (msg.what == 103) {
                ToastUtils.showShort(com.evtavo.tt.diagnosebases.R.string.diag_init_voice_service_failure)
            }
        }
    })

    /**
     * 暂存在这里，要发送到语音服务的队列
     */
    private val delayedMessageList: MutableList<Message> = ArrayList()


    //发送信息到语音服务
    @Synchronized
    fun sendServerMessage(message: Message) {
        // With no service Messenger, the message is queued until onServiceConnected flushes it. A
        // message that is already queued is not queued twice.
        if (mVoiceServiceMessenger == null) {
            synchronized(delayedMessageList) {
                if (!delayedMessageList.contains(message)) {
                    delayedMessageList.add(message) //如果服务还没有绑定，或者断开链接，则先将命令存在队列里面。
                }
            }
        } else {
            try {
                mVoiceServiceMessenger?.send(message)
            } catch (e: DeadObjectException) {
                synchronized(delayedMessageList) {
                    if (!delayedMessageList.contains(message)) {
                        delayedMessageList.add(message) //如果服务还没有绑定，或者断开链接，则先将命令存在队列里面。
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun bindVoiceServer() {
        val intent = Intent(Utils.getApp(), VoiceService::class.java)
        // BIND_AUTO_CREATE creates the service if needed; bindService returns false when the
        // service cannot be bound.
        if (Utils.getApp()
                .bindService(intent, mVoiceServiceConnection, Context.BIND_AUTO_CREATE)
        ) {
            LogUtils.e("bind Voice Server success")
        } else {
            LogUtils.e("bind Voice Server fail")
            //绑定失败,输出提示：初始化语音服务失败
            ToastUtils.showShort(com.evtavo.tt.diagnosebases.R.string.diag_init_voice_service_failure)
        }
    }

    //解除绑定
    fun unbindVoiceServer() {
        try {
            // unbindService throws if this connection is not bound, and that exception is caught
            // below.
            Utils.getApp().unbindService(mVoiceServiceConnection)
            Utils.getApp().stopService(Intent(Utils.getApp(), VoiceService::class.java))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 播放TTS语音，使用默认优先级
     */
    fun speak(word: String?) {
        // 7 is the default priority used by both public speak overloads.
        speak(word, 7)
    }

    /**
     * 播放资源id对应的TTS语音，使用默认优先级
     */
    fun speak(wordId: Int) {
        // Ids of 0 or below are ignored. An unknown id resolves to "", which the private speak
        // then drops.
        if (wordId > 0) {
            speak(getCustStringByResourcesid(wordId), 7)
        }
    }

    /**
     * 播放TTS语音
     *
     * @param leave 优先级，越大，越先播放
     * @param word  播放的内容
     */
    private fun speak(
        word: String?, leave: Int = 7
    ) {
        // Null or empty text sends nothing.
        if (StringUtils.isEmpty(word)) {
            return
        }
        // "tts_play" carries the text with a raw media id of -1.
        startTTS(TTSParameter("tts_play", word, leave, -1))
    }

    /**
     * 通过资源id获取字符串
     */
    fun getCustStringByResourcesid(resID: Int): String {
        try {
            return Utils.getApp().resources.getString(resID)
        } catch (e: java.lang.Exception) {
            return ""
        }
    }

    /**
     * 通知Service启动TTS功能
     */
    private fun startTTS(ttsObj: TTSParameter) {
        // The parameter is serialized into the Bundle under the key "TTSParameter" in a what=1
        // message, and goes through the same queueing path as every other command.
        val msg = Message.obtain(null, 1)
        val b = Bundle()
        b.putSerializable("TTSParameter", ttsObj)
        msg.data = b
        sendServerMessage(msg)
    }

    /**
     * 播放媒体音乐
     * @param rawId 音乐id
     * @param isloop 是否循环
     */
    fun playMedia(rawId: Int, isloop: Int) {
        // isloop travels in the playStatus field of the parameter.
        startTTS(TTSParameter("tts_to_play_media", null, 7,rawId, isloop))
    }

    fun stopTTS() {
        // A stop is sent at priority 1 with the word "clear".
        startTTS(TTSParameter("tts_play_stop", "clear", 1, -1))
    }

    fun clearTTSByLeave(leave: Int) {
        // The level to clear is carried in the priority field.
        startTTS(TTSParameter("tts_play_clear", "clear", leave, -1))
    }

}
