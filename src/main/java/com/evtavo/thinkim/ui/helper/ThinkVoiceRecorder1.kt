/*
 * Records voice audio through the shared RecordManager instance and reports the finished file and
 * its length in whole seconds to a ThinkVoiceRecorderCallback. startRecording registers a result
 * listener, resets the shared flags and starts a background thread that polls the microphone level
 * every 200 ms and posts it to the handler. discardRecording and stopRecoding both end that loop
 * by clearing isRecording. isDiscard decides whether the file that arrives at the result listener
 * is reported or deleted.
 */
package com.evtavo.thinkim.ui.helper

import android.content.Context
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import com.elvishew.xlog.XLog
import com.evtavo.thinkim.ui.widget.ThinkVoiceRecorderView
import com.zlw.main.recorderlib.RecordManager
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener
import java.io.File
import java.util.Date

class ThinkVoiceRecorder1(private val handler: Handler) {
    private var recorder: RecordManager? = null
    private var file: File? = null
    /**
     * Set only by discardRecording and cleared by each start or stop. The result listener reads it
     * to choose between reporting and deleting the file.
     */
    private var isDiscard = false
    private var startTime: Long = 0
    /**
     * Volatile because the polling thread reads this flag while other threads clear it to end the
     * loop.
     */
    @Volatile
    var isRecording = false
        private set
    var voiceFilePath: String? = null
        private set
    var voiceFileName: String? = null
        private set

    fun startRecording(
        context: Context,
        voiceRecorderCall: ThinkVoiceRecorderView.ThinkVoiceRecorderCallback?
    ) {
        this.recorder = RecordManager.getInstance()
        this.recorder!!.setRecordResultListener(object : RecordResultListener {
            override fun onResult(file: File) {
                if (file.exists()) {
                    XLog.e("录制音频文件 " + file.name + "  " + file.absolutePath + " " + isDiscard)
                    this@ThinkVoiceRecorder1.file = file
                    voiceFilePath = file.absolutePath
                    voiceFileName = file.name
                    // Truncates to whole seconds, so a result 999 ms after start gives 0 and skips
                    // the callback, while 1999 ms gives 1.
                    val seconds: Int = length
                    if (seconds > 0) {
                        // A result that arrives after discardRecording() is deleted below and
                        // never reported to the callback.
                        if (!isDiscard && voiceRecorderCall != null) {
                            voiceRecorderCall.onVoiceRecordComplete(voiceFilePath, seconds)
                        }
                    }
                    if (isDiscard) {
                        file.delete()
                    }
                } else {
                    XLog.e("录制音频文件 " + file.name + "  " + file.absolutePath + " " + isDiscard)
                }
            }
        })
        // Cleared here so a file from an earlier session is not seen by stopRecoding or
        // discardRecording. It is set again only when the result listener fires.
        file = null
        isRecording = true
        isDiscard = false
        Thread {
            var micValue = 0.0
            try {
                recorder!!.start()
                recorder!!.setRecordSoundSizeListener(object : RecordSoundSizeListener {
                    override fun onSoundSize(soundSize: Int) {
                        micValue = soundSize.toDouble()
                    }
                })
                // Report the volume level and elapsed seconds every 200 ms while recording
                while (isRecording) {
                    val msg = Message()
                    // Levels of 1 or less send nothing. For example, 10 maps to (int)(23·ln 10) =
                    // 52, 50 maps to 89, and anything above 50 is capped at 100.
                    if (micValue > 1) {
                        if (micValue > 50) {
                            msg.what = 100
                        } else {
                            msg.what = (23 * Math.log(micValue)).toInt()
                        }
                        // Elapsed whole seconds, so 4500 ms gives 4.
                        msg.arg1 = ((Date().time - startTime) / 1000).toInt()
                        XLog.e("sunrise", "时间：" + msg.arg1 + "  " + msg.what)
                        handler.sendMessage(msg)
                    }
                    SystemClock.sleep(200)
                }
            } catch (e: Exception) {
                XLog.e("voice", e.toString())
            }
        }.start()
        startTime = System.currentTimeMillis()
    }

    fun discardRecording() {
        if (recorder != null) {
            try {
                isDiscard = true
                recorder!!.stop()
                // Only a file already delivered to the result listener can be deleted here. A
                // later result is deleted by the listener because isDiscard is now true.
                if (file != null && file!!.exists() && !file!!.isDirectory) {
                    file!!.delete()
                }
            } catch (e: RuntimeException) {
            }
            isRecording = false
        }
    }

    /**
     * Returns -1 when there is no recorder, no delivered file, or an empty file, which is also
     * deleted. Otherwise it returns the elapsed whole seconds.
     */
    fun stopRecoding(): Int {
        if (recorder == null) {
            return -1
        }
        isRecording = false
        isDiscard = false
        val seconds: Int
        recorder!!.stop()
        if (file == null || !file!!.exists() || !file!!.isFile) {
            return -1
        }
        if (file!!.length() == 0L) {
            file!!.delete()
            return -1
        }
        seconds = ((System.currentTimeMillis() - startTime).toInt()) / 1000
        XLog.d("voice", "voice recording finished. seconds:" + seconds + " file length:" + file!!.length())
        return seconds
    }

    val length: Int
        get() = ((System.currentTimeMillis() - startTime).toInt()) / 1000

    /**
     * After this call recorder is null, so stopRecoding returns -1 and discardRecording does
     * nothing until startRecording runs again.
     */
    fun release() {
        if (recorder != null) {
            recorder!!.setRecordResultListener(null)
            recorder!!.setRecordSoundSizeListener(null)
            recorder!!.release()
            recorder = null
        }
    }
}
