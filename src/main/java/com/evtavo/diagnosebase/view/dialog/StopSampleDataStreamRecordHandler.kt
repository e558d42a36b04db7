package com.evtavo.diagnosebase.view.dialog

import com.blankj.utilcode.util.ToastUtils
import com.evtavo.diagnosebase.bean.RecordType
import com.evtavo.tt.diagnosebases.R
import java.io.File

/** The end of the sample data stream recording of [popup]: the recording goes to the popup's stop listener. */
internal class StopSampleDataStreamRecordHandler(private val popup: DataStreamRecordPopup) : (File?, Boolean) -> Unit {
    override fun invoke(file: File?, success: Boolean) {
        if (success && file != null) {
            popup.stopRecordListener?.invoke(RecordType.SAMPLE_DATA_STREAM, file)
        } else {
            ToastUtils.showShort(R.string.diag_record_failed)
        }
    }
}
