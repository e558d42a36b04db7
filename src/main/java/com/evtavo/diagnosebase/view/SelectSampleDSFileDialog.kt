/*
 * Shows a dialog with a scrolling list of sample data-stream file records and reports the record
 * that the user taps. The constructor stores the list, and createContentView builds the layout and
 * finds the RecyclerView. onCreate then binds the list into it, so createContentView must run
 * first. Each row shows the file name, a vehicle summary and the creation time. A tap hands that
 * row's record to the callback set through setOnItemClickListener.
 */
package com.evtavo.diagnosebase.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.evtavo.diagnosebase.bean.SampleDSFileInfo
import com.evtavo.diagnosebase.utils.format
import com.evtavo.tt.diagnosebases.R

class SelectSampleDSFileDialog : BaseDialog {
    /**
     * Starts empty, so a dialog built with only a context shows no rows.
     */
    private var sampleDataStreamFileList: List<SampleDSFileInfo> = ArrayList()
    private lateinit var rootView: View
    private lateinit var rvSampleDataStreamFile: RecyclerView
    /**
     * The callback is read when a row is tapped, so it can be set at any point before the first
     * tap; while it is null, taps do nothing.
     */
    private var itemClickListener: ((SampleDSFileInfo) -> Unit)? = null

    constructor(context: Context) : super(context) {}

    constructor(context: Context, list: List<SampleDSFileInfo>) : this(context) {
        LogUtils.dTag("SelectSampleDSFileDialog", "构造")
        this.sampleDataStreamFileList = list
    }

    override fun createContentView(): View? {
        setTitle(R.string.diag_title_choice_sample_ds)
        setMessage("")
        // Switches the base dialog from plain message text to the custom content frame.
        vb?.flContent?.visibility = View.VISIBLE
        vb?.message?.visibility = View.GONE
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.diag_dialog_select_sample_data_stream_file, null)
        rvSampleDataStreamFile = rootView.findViewById(R.id.rv_sample_data_stream_file)
        // The handler does nothing itself; closing relies on the true flag passed to the base.
        setBetaOnClickListener(context.getString(R.string.diag_app_cancel), true) { v: View? -> }
        return rootView
    }

    fun setOnItemClickListener(body: (SampleDSFileInfo) -> Unit) {
        this.itemClickListener = body
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rvSampleDataStreamFile.linear().setup {
            addType<SampleDSFileInfo>(R.layout.diag_item_sample_data_stream_file)
            onBind {
                val data = getModel<SampleDSFileInfo>()
                findView<TextView>(R.id.tv_file_name).text = data.fileName
                findView<TextView>(R.id.tv_car_info).text = getCarInfo(data)
                findView<TextView>(R.id.tv_create_time).text =
                    data.createDate.format("yyyy-MM-dd HH:mm:ss")
                // A new listener is set on each bind, so a recycled row reports the record it
                // currently shows.
                itemView.setOnClickListener {
                    itemClickListener?.invoke(data)
                }
            }
        }.models = sampleDataStreamFileList
    }

    /**
     * For example, an empty vehicleSoftName with softPackageId P1, model M, year 2018 and sysName
     * ABS yields P1/M/2018/ABS.
     */
    private fun getCarInfo(data: SampleDSFileInfo): String {
        // Falls back to the package id when no vehicle name is set
        val s =
            (if (data.vehicleSoftName.isEmpty()) data.softPackageId else data.vehicleSoftName) + "/" +
                    data.model + "/" +
                    data.year + "/" +
                    data.sysName
        return s
    }
}
