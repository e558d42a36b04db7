/*
 * Shows a partly transparent overlay bar while a data-stream recording runs, and forwards every
 * recording call to a DataStreamRecordManager that it owns. The view builds its children in code:
 * a stop button on the start edge, an indeterminate red progress bar beside it, and an
 * elapsed-time chronometer and a title below the bar. RelativeLayout rules place these children by
 * the ids in the companion object. The view starts hidden; startRecord shows it, resets the clock
 * and starts the manager, and stopRecord or stopSampleDataStreamRecord hide it again and pass the
 * caller's callback on. The stop button stops nothing by itself, so the listener side has to call
 * one of the stop methods.
 */
package com.evtavo.diagnosebase.view

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Chronometer
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.mycar.jni.RANGE_STRING
import com.evtavo.diagnosebase.bean.RecordType
import com.evtavo.diagnosebase.utils.record.DataStreamRecordManager
import com.evtavo.tt.diagnosebases.R

import java.io.File
import java.util.ArrayList

class DataStreamRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val btnStopRecord: Button = Button(context)
    private val progressBar: ProgressBar
    private val chronometerRecordTime: Chronometer
    private val tvRecordName: TextView
    /**
     * One manager per view instance; all data and start/stop calls go through it, and the stop
     * button reads getRecordType from it.
     */
    private val manager = DataStreamRecordManager(context)

    /**
     * Stays null until setRecordStopListener is called; while it is null, clicking the stop button
     * does nothing.
     */
    private var stopRecordListener: ((RecordType) -> Unit)? = null

    fun setRecordStopListener(listener: (recordType: RecordType) -> Unit) {
        stopRecordListener = listener
    }

    init {
        // The view stays hidden from creation until startRecord, and both stop methods return it
        // to GONE.
        setVisibility(View.GONE)
        // In #AARRGGBB form, an alpha of 0x77 gives a partly transparent black backdrop behind the
        // white text.
        setBackgroundColor(Color.parseColor("#77000000"))
        btnStopRecord.id = ID_BTN_STOP_RECORD
        btnStopRecord.setBackgroundResource(R.drawable.diag_selector_btn_record_stop)
        // addView must come first, because RelativeLayout attaches its default LayoutParams during
        // addView; before that, layoutParams is null and the cast below would fail.
        addView(btnStopRecord)
        (btnStopRecord.layoutParams as LayoutParams).apply {
            width = ConvertUtils.dp2px(60f)
            height = ConvertUtils.dp2px(60f)
            marginStart = ConvertUtils.dp2px(5f)
            topMargin = ConvertUtils.dp2px(30f)
            addRule(ALIGN_PARENT_START)
            addRule(CENTER_VERTICAL)
        }
        progressBar = ProgressBar(
            context,
            null,
            android.R.attr.progressBarStyleHorizontal
        )
        progressBar.id = ID_PD_INDICATE
        progressBar.isIndeterminate = true
        progressBar.indeterminateDrawable = ContextCompat.getDrawable(context, R.drawable.progress_indeterminate_red)
        addView(progressBar)
        (progressBar.layoutParams as LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            marginStart = ConvertUtils.dp2px(20f)
            marginEnd = ConvertUtils.dp2px(5f)
            topMargin = ConvertUtils.dp2px(20f)
            addRule(ALIGN_PARENT_TOP)
            // END_OF refers to the button's id, so the id has to be assigned before this rule can
            // place the bar.
            addRule(END_OF, ID_BTN_STOP_RECORD)
        }
        chronometerRecordTime = Chronometer(context)
        chronometerRecordTime.format = "HH:mm:ss"
        chronometerRecordTime.text = context.getString(R.string.diag_tv_record_default)
        chronometerRecordTime.setTextColor(ContextCompat.getColor(context, R.color.white))
        addView(chronometerRecordTime)
        (chronometerRecordTime.layoutParams as LayoutParams).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            marginEnd = ConvertUtils.dp2px(5f)
            addRule(ALIGN_PARENT_END)
            // Aligned to the end and placed BELOW the bar, so the time sits on the right under the
            // bar while the title sits on the left next to the button.
            addRule(BELOW, ID_PD_INDICATE)
        }
        tvRecordName = TextView(context)
        tvRecordName.text = context.getString(R.string.diag_btn_recording_datastream)
        tvRecordName.setTextColor(ContextCompat.getColor(context, R.color.white))
        // TextView.textSize is read as sp, so the value is given in sp directly.
        tvRecordName.textSize = 16f
        addView(tvRecordName)
        (tvRecordName.layoutParams as LayoutParams).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            marginStart = ConvertUtils.dp2px(20f)
            addRule(END_OF, ID_BTN_STOP_RECORD)
            addRule(BELOW, ID_PD_INDICATE)
        }

        // 停止按钮点击事件
        btnStopRecord.setOnClickListener {
            // Passes the manager's current record type, but recording keeps running until the
            // listener side calls stopRecord or stopSampleDataStreamRecord.
            stopRecordListener?.invoke(manager.getRecordType())
        }
    }

    fun startRecord() {
        setVisibility(View.VISIBLE)
        // With %s, the chronometer shows only its own elapsed-time text, which replaces the
        // placeholder string set in init.
        chronometerRecordTime.format = "%s"
        // Setting the base to the current elapsed realtime makes the displayed time count from
        // zero for each recording.
        chronometerRecordTime.setBase(SystemClock.elapsedRealtime())
        chronometerRecordTime.start()
        tvRecordName.text = context.getString(R.string.diag_btn_recording_datastream)
        manager.startDataStreamRecord()
    }

    fun startRecordSampleDataStream() {
        // This only delegates: unlike startRecord, it neither shows the view nor starts the
        // chronometer.
        manager.startRecordSampleDataStream()
    }

    fun setData(data: ArrayList<BasicDataStreamBean>, dataStreamCount: Int) {
        manager.setData(data, dataStreamCount)
    }

    fun recordData(list: ArrayList<BasicDataStreamBean>) {
        manager.recordData(list)
    }

    fun recordSpeciaData(
        list: ArrayList<BasicDataStreamBean>,
        dataRanges: ArrayList<RANGE_STRING>,
        datastreamType: IntArray
    ) {
        manager.recordSpeciaData(list, dataRanges, datastreamType)
    }

    /**
     * 停止录制
     */
    fun stopRecord(callback: ((File?, Boolean) -> Unit)? = null) {
        setVisibility(View.GONE)
        chronometerRecordTime.stop()
        // The view is hidden and the clock stopped before the manager is called, so the overlay
        // goes away whatever the manager does with the possibly null callback.
        manager.stopDataStreamRecord(callback)
    }

    fun stopSampleDataStreamRecord(callback: ((File?, Boolean) -> Unit)?) {
        setVisibility(View.GONE)
        chronometerRecordTime.stop()
        // Hides the view and stops the clock in the same way as stopRecord, then passes the
        // callback unchanged to the manager.
        manager.stopSampleDataStreamRecord(callback)
    }

    companion object {
        /**
         * These ids only need to be distinct among this layout's children, because the
         * RelativeLayout rules above resolve siblings by them.
         */
        private const val ID_BTN_STOP_RECORD = 0x01
        private const val ID_PD_INDICATE = 0x02
    }
}
