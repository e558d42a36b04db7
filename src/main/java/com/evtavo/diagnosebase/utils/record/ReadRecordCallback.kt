package com.evtavo.diagnosebase.utils.record

import com.cnlaunch.diagnosemodule.bean.BasicSelectMenuBean
import com.cnlaunch.mycar.jni.RANGE_STRING
import com.cnlaunch.mycar.jni.X431Integer

/** Told how reading a data stream record file ended. */
interface ReadRecordCallback {
    /**
     * [listData] names the recorded streams, [dataList] holds the recorded frames (each a list of
     * the streams' values), [count] is the number of values recorded.
     */
    fun readFinish(
        count: Int,
        streamInfo: X431Integer,
        dsTypes: IntArray?,
        dsRanges: ArrayList<RANGE_STRING>,
        listData: ArrayList<BasicSelectMenuBean>,
        dataList: ArrayList<Any>
    )

    fun readError(error: RecordError)
}

/** Why a record file could not be read. */
enum class RecordError {
    RECORD_FILE_TOO_LARGE, RECORD_FILE_DAMAGE, OTHER;

    private var text = ""

    fun setMessage(message: String) {
        text = message
    }

    fun getMessage(): String = text.ifEmpty { name }
}
