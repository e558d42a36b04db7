// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib, not served by any registry): records the
// microphone with AudioRecord (16 kHz, mono, 16 bit) into the app's cache. There is no MP3 encoder
// here, so MP3 and WAV both give a WAV file (named .wav); PCM gives the raw samples.
package com.zlw.main.recorderlib

import android.annotation.SuppressLint
import android.app.Application
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.util.Log
import com.zlw.main.recorderlib.recorder.RecordConfig.RecordFormat
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener
import java.io.File
import java.io.RandomAccessFile
import kotlin.math.log10
import kotlin.math.sqrt

class RecordManager private constructor() {
    private lateinit var application: Application
    private var showLog = false
    private var format = RecordFormat.WAV
    private var resultListener: RecordResultListener? = null
    private var soundSizeListener: RecordSoundSizeListener? = null
    @Volatile
    private var recording = false
    private var thread: Thread? = null
    private var file: File? = null

    fun init(application: Application, showLog: Boolean) {
        this.application = application
        this.showLog = showLog
    }

    fun changeFormat(format: RecordFormat) {
        this.format = format
    }

    fun setRecordResultListener(listener: RecordResultListener?) {
        resultListener = listener
    }

    fun setRecordSoundSizeListener(listener: RecordSoundSizeListener?) {
        soundSizeListener = listener
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    fun start() {
        if (recording) return
        val size = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
            AudioFormat.ENCODING_PCM_16BIT, size * 2)
        val wav = format != RecordFormat.PCM
        val dir = File(application.cacheDir, "Record").apply { mkdirs() }
        val out = File(dir, "record_${System.currentTimeMillis()}" + if (wav) ".wav" else ".pcm")
        file = out
        record.startRecording()
        recording = true
        thread = Thread {
            RandomAccessFile(out, "rw").use { raf ->
                raf.setLength(0)
                if (wav) raf.write(ByteArray(44))
                val samples = ShortArray(size / 2)
                val bytes = ByteArray(samples.size * 2)
                while (recording) {
                    val n = record.read(samples, 0, samples.size)
                    if (n <= 0) continue
                    var sum = 0.0
                    for (i in 0 until n) {
                        val s = samples[i].toInt()
                        sum += s * s
                        bytes[2 * i] = s.toByte()
                        bytes[2 * i + 1] = (s shr 8).toByte()
                    }
                    raf.write(bytes, 0, 2 * n)
                    // The loudness is reported on the recording thread in this stub, while the
                    // library posts it to the main thread.
                    soundSizeListener?.onSoundSize((20 * log10(sqrt(sum / n) + 1)).toInt())
                }
                record.stop()
                record.release()
                if (wav) writeWavHeader(raf)
            }
        }.apply { start() }
        if (showLog) Log.d(TAG, "recording to $out")
    }

    /** Ends the recording and hands the file to the result listener before returning. */
    @Synchronized
    fun stop() {
        if (!recording) return
        recording = false
        thread?.join()
        thread = null
        // The library hands over the finished file later, posted to the main thread, rather than
        // before stop returns.
        file?.let { resultListener?.onResult(it) }
    }

    fun release() {
        stop()
        resultListener = null
        soundSizeListener = null
    }

    private fun writeWavHeader(raf: RandomAccessFile) {
        val data = (raf.length() - 44).toInt()
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        header.put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(RATE).putInt(RATE * 2).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data)
        raf.seek(0)
        raf.write(header.array())
    }

    companion object {
        private const val TAG = "RecordManager"
        private const val RATE = 16000
        private val instance = RecordManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
