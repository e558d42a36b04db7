/*
 * Records data stream samples into a record file through JniX431FileTest. start names the file and
 * sets Recording; write creates the file on the first sample, from that sample's titles and units,
 * then appends one item per sample; stop closes it. setData must be called before starting for the
 * values shown to become the first item and for dataStreamCount to limit the columns. The handle,
 * item count and state carry across these steps: a second start while recording is ignored, and
 * finish always returns to Stop.
 */
package com.evtavo.diagnosebase.utils.record

import android.content.Context
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.mycar.jni.JniX431FileTest
import com.cnlaunch.mycar.jni.RANGE_STRING
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.diagnosebase.DiagnoseCreate
import com.evtavo.diagnosebase.bean.RecordType
import com.evtavo.diagnosebase.utils.getProjectPath
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Records the data streams of the running diagnosis into a record file (the one RecordManager
 * reads back): the values shown when the recording starts, then each sample given to recordData.
 */
class DataStreamRecordManager(private val context: Context) {
    enum class RecordState { Stop, Recording }

    /**
     * Only start sets Recording, and only finish sets Stop again.
     */
    var recordState = RecordState.Stop
        private set
    private var recordType = RecordType.DATA_STREAM
    private val jni = JniX431FileTest()
    private var file: File? = null
    /**
     * 0 means no file is open yet; write creates one on the first sample.
     */
    private var handle = 0L
    /**
     * Items written in this recording; stop reports success only when at least one was written.
     */
    private var items = 0
    private var data = ArrayList<BasicDataStreamBean>()
    /**
     * Number of leading streams kept from each sample; 0 or less keeps them all.
     */
    private var dataStreamCount = 0

    fun getRecordType(): RecordType = recordType

    /** The streams shown now ([dataStreamCount] of them): the columns of the recording and its first item. */
    fun setData(data: ArrayList<BasicDataStreamBean>, dataStreamCount: Int) {
        // Copied, so later changes to the caller's list do not alter the first item.
        this.data = ArrayList(data)
        this.dataStreamCount = dataStreamCount
    }

    fun startDataStreamRecord() = start(RecordType.DATA_STREAM)

    fun startRecordSampleDataStream() = start(RecordType.SAMPLE_DATA_STREAM)

    private fun start(type: RecordType) {
        if (recordState != RecordState.Stop) return
        recordType = type
        val info = DiagnoseCreate.getDiagnoseRunningInfo()
        // Missing parts are left out, so a null serial number gives package_time.
        val name = listOf(info?.softPackageid, info?.serialNum, SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH).format(Date()))
            .filter { !it.isNullOrEmpty() }.joinToString("_")
        file = File(recordPath(), "$name.tc")
        handle = 0
        items = 0
        recordState = RecordState.Recording
        // The snapshot from setData becomes the first item; without it, the file waits for
        // recordData.
        if (data.isNotEmpty()) recordData(data)
    }

    fun recordData(list: ArrayList<BasicDataStreamBean>) = write(list, null, null)

    fun recordSpeciaData(list: ArrayList<BasicDataStreamBean>, dataRanges: ArrayList<RANGE_STRING>, datastreamType: IntArray) =
        write(list, dataRanges, datastreamType)

    private fun write(list: List<BasicDataStreamBean>, ranges: ArrayList<RANGE_STRING>?, types: IntArray?) {
        if (recordState != RecordState.Recording || list.isEmpty()) return
        // With dataStreamCount 3, a sample of 5 streams records its first 3; values are matched to
        // the columns only by position.
        val columns = if (dataStreamCount > 0) list.take(dataStreamCount) else list
        if (handle == 0L) {
            val path = file?.path ?: return
            // The type flag is 1 for a plain data stream recording and 0 for a sample one; without
            // ranges or types, an empty range list and one zero type per column are passed.
            handle = jni.createFile(path, if (recordType == RecordType.DATA_STREAM) 1 else 0,
                columns.map { it.title.orEmpty() }.toTypedArray(), columns.map { it.unit.orEmpty() }.toTypedArray(),
                ranges ?: ArrayList(), types ?: IntArray(columns.size))
            // A failed create leaves handle at 0, so the next sample tries to create the file
            // again.
            if (handle == 0L) {
                MLog.e(TAG, "cannot write $path")
                return
            }
        }
        // Only items the native writer reports as written are counted.
        if (jni.writeItem(handle, columns.map { it.value.orEmpty() }.toTypedArray())) items++
    }

    /** Ends the recording: [callback] gets the record file and whether it holds a recording. */
    fun stopDataStreamRecord(callback: ((File?, Boolean) -> Unit)?) = stop(callback)

    fun stopSampleDataStreamRecord(callback: ((File?, Boolean) -> Unit)?) = stop(callback)

    private fun stop(callback: ((File?, Boolean) -> Unit)?) {
        val done = finish()
        // The callback gets the file even when nothing was written, together with false.
        callback?.invoke(file, done)
    }

    private fun finish(): Boolean {
        // closeFile is called only for an open handle, so stopping before any sample returns
        // false.
        val closed = handle != 0L && jni.closeFile(handle)
        handle = 0
        recordState = RecordState.Stop
        return closed && items > 0
    }

    /** Ends the recording without telling anyone. */
    fun clear() {
        // Closes any open file the same way stop does, but no one hears the result.
        if (recordState != RecordState.Stop) finish()
        // The snapshot is dropped, so a later start writes no first item until setData is called
        // again.
        data = ArrayList()
    }

    /**
     * Creates the datastream folder under the project path on each call if it is missing.
     */
    private fun recordPath(): File = File(getProjectPath(), "datastream").apply { mkdirs() }

    companion object {
        private const val TAG = "DataStreamRecordManager"
    }
}
