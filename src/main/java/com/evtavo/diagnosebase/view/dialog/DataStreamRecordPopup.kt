/*
 * A bottom dialog that shows a running timer while data-stream values are recorded. Call setData
 * before show, because onCreateView reads recordType to choose which recording the manager starts.
 * recordData then feeds new values to the manager. Tapping the record option stops the timer,
 * hides the dialog and asks the manager to stop, passing a handler that holds this popup.
 * stopRecordListener keeps the caller's callback for a stopped type and file.
 */
package com.evtavo.diagnosebase.view.dialog

import android.content.Context
import android.os.SystemClock
import android.widget.Chronometer
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import com.blankj.utilcode.util.LogUtils
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.evtavo.diagnosebase.bean.RecordType
import com.evtavo.diagnosebase.utils.record.DataStreamRecordManager
import com.evtavo.tt.diagnosebases.R
import java.io.File
import java.util.ArrayList

class DataStreamRecordPopup(context: Context, onBack: () -> Unit) : BottomDialog(context, onBack) {
    var tvChronometer: Chronometer? = null
    private var recordType = RecordType.DATA_STREAM
    internal val manager = DataStreamRecordManager(context)
    internal var stopRecordListener: ((RecordType, File) -> Unit)? = null

    override fun onCreateView() {
        super.onCreateView()
        LogUtils.dTag("Dialog-DataStreamRecordPopup", "onCreateView")
        setContentView(R.layout.diag_popup_data_stream_record)
        hasShadowBg(false)
        dismissOnTouchOutside(false)

        tvChronometer = findViewById(R.id.tv_chronometer)
        tvChronometer?.apply {
            format = "%s"
            text = context.getString(R.string.diag_tv_record_default)
            // Setting base to the current elapsed time makes the chronometer count from zero at
            // creation, and the "%s" format shows only the elapsed time.
            base = SystemClock.elapsedRealtime()
            start()
        }

        // Recording starts with the view. onCreateView runs only on the first show, so showing the
        // same popup again does not start a second recording.
        if (recordType == RecordType.DATA_STREAM) manager.startDataStreamRecord() else manager.startRecordSampleDataStream()
        // Consumes clicks so they do not reach the views underneath
        findViewById<LinearLayout>(R.id.record_view).setOnClickListener {
        }
        findViewById<AppCompatImageView>(R.id.iv_record_option).setOnClickListener {
            tvChronometer?.stop()
            dismiss()
            // The same recordType chosen at start also picks the matching stop call and handler.
            if (recordType == RecordType.DATA_STREAM) {
                manager.stopDataStreamRecord(StopDataStreamRecordHandler(this))
            } else {
                manager.stopSampleDataStreamRecord(
                    StopSampleDataStreamRecordHandler(
                        this
                    )
                )
            }
        }
    }

    fun setData(
        recordType: RecordType,
        data: ArrayList<BasicDataStreamBean>,
        dataStreamCount: Int
    ) {
        this.recordType = recordType
        manager.setData(data, dataStreamCount)
    }

    fun recordData(list: ArrayList<BasicDataStreamBean>) {
        manager.recordData(list)
    }

    fun setRecordStopListener(listener: (RecordType, File) -> Unit) {
        stopRecordListener = listener
    }

    /**
     * Every manager state except Stop counts as recording.
     */
    fun isRecording() = manager.recordState != DataStreamRecordManager.RecordState.Stop

    fun clear() {
        // Stops only the timer and the manager; it does not dismiss the dialog.
        tvChronometer?.stop()
        manager.clear()
    }
}
