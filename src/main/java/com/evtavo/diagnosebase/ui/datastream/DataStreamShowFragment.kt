/*
 * Registers with DataStreamManager, keeps the newest sample of each stream, and feeds its values
 * into standardValueHelper before showing them through a DataStreamAdapter. The Record button
 * opens a DataStreamRecordPopup seeded with the values shown. While it records, each new sample is
 * appended, and stopping it pushes a ContainerScene that holds the playback chooser for the
 * written file. A graph scene added under DataStreamGraphScene.SCENE_TAG is told when recording
 * starts and stops.
 */
package com.evtavo.diagnosebase.ui.datastream

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.bytedance.scene.ktx.requireNavigationScene
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.bean.RecordType
import com.evtavo.diagnosebase.ui.container.ContainerScene
import com.evtavo.diagnosebase.ui.datastream.playback.DataStreamPlaybackChooseFragment
import com.evtavo.diagnosebase.ui.datastream.adapter.DataStreamAdapter
import com.evtavo.diagnosebase.ui.datastream.logic.DataStreamManager
import com.evtavo.diagnosebase.ui.datastream.logic.DataStreamObserver
import com.evtavo.diagnosebase.ui.datastream.utils.SerializableMap
import com.evtavo.diagnosebase.utils.StandardValueHelper
import com.evtavo.diagnosebase.utils.extend.getBottomBar
import com.evtavo.diagnosebase.utils.extend.initBottomBar
import com.evtavo.diagnosebase.utils.extend.refreshBottomBar
import com.evtavo.diagnosebase.view.dialog.DataStreamRecordPopup
import com.evtavo.tt.diagnosebases.R

/**
 * The data streams of the running diagnosis as a list of values; a stream's graph opens over the
 * list. Type "800" shows the streams a page of [pageSize] at a time. Record (bottom bar) records
 * the streams until the recording bar's stop, then plays the recording back.
 */
open class DataStreamShowFragment : BaseScene(), DataStreamObserver {
    /**
     * Read from the arguments in initView, with empty meaning the argument was missing, and passed
     * to each graph scene opened.
     */
    var currentDataStreamType = ""
    var currentPage = 1
    var pageSize = 10
    /**
     * Shared with the adapter and every graph scene, so all of them see the same standard values
     * as samples arrive.
     */
    val standardValueHelper = StandardValueHelper()
    private lateinit var adapter: DataStreamAdapter
    /**
     * Written only inside the posted block; it seeds each new recording.
     */
    private var latestData: List<BasicDataStreamBean> = emptyList()
    private var recordPopup: DataStreamRecordPopup? = null

    override fun getLayoutId(): Int = R.layout.diag_fragment_data_stream_show

    override fun initView() {
        currentDataStreamType = arguments?.getString(DataStreamGraphScene.KEY_DATA_STREAM_TYPE) ?: ""
        adapter = DataStreamAdapter(this, standardValueHelper)
        findViewById<RecyclerView>(R.id.rv_data_stream)?.let {
            it.layoutManager = LinearLayoutManager(requireSceneContext())
            it.adapter = adapter
        }
        initBottomBar()
        refreshBottomBar(emptyList())
        getBottomBar()?.addBtn(getString(R.string.diag_btn_record))
    }

    override fun onItemClick(title: String, index: Int) {
        super.onItemClick(title, index)
        // A tap while a recording runs does nothing; recordPopup is null before the first start
        // and again after each stop.
        if (title == getString(R.string.diag_btn_record) && recordPopup?.isRecording() != true) startRecord()
    }

    /** Records the streams from the values shown now; the recording bar's stop plays the recording back. */
    private fun startRecord() {
        val popup = DataStreamRecordPopup(requireActivity()) { ToastUtils.showShort(R.string.diag_toast_mustbe_stop_record) }
        popup.setData(RecordType.DATA_STREAM, ArrayList(latestData), latestData.size)
        popup.setRecordStopListener { _, file ->
            recordPopup = null
            // recordPopup is cleared so the Record button can start a new recording; an open
            // graph, if there is one, leaves its record state.
            findSceneByTag<DataStreamGraphScene>(DataStreamGraphScene.SCENE_TAG)?.setRecordState(false)
            // The playback chooser opens as a page of its own, with the file's last-modified time
            // passed as the recording's id.
            requireNavigationScene().push(ContainerScene().apply {
                childScene = DataStreamPlaybackChooseFragment.newInstance(file.lastModified(), file.path)
            })
        }
        recordPopup = popup
        // The graph scene is told before the popup shows; with no graph open, findSceneByTag gives
        // null and the call is skipped.
        findSceneByTag<DataStreamGraphScene>(DataStreamGraphScene.SCENE_TAG)?.setRecordState(true)
        popup.show()
    }

    override fun initData(bundle: Bundle?) {
        DataStreamManager.getInstance().registerObserver(this)
    }

    override fun onDestroyView() {
        DataStreamManager.getInstance().unregisterObserver(this)
        // A recording still running is cleared and its popup dismissed together with the view.
        recordPopup?.clear()
        recordPopup?.dismiss()
        recordPopup = null
        super.onDestroyView()
    }

    override fun updateDataStream(
        times: Long,
        datas: MutableList<java.util.ArrayList<BasicDataStreamBean>>,
        latestData: MutableList<BasicDataStreamBean>,
        translationMap: SerializableMap?
    ) {
        // Each stream's title, value and unit go into standardValueHelper as they arrive, before
        // the list update is posted.
        latestData.forEach { standardValueHelper.set(it.title, it.value, it.unit) }
        val shown = latestData.toList()
        view?.post {
            this.latestData = shown
            // Only a popup that is recording gets the sample, each time as a fresh ArrayList.
            recordPopup?.takeIf { it.isRecording() }?.recordData(ArrayList(shown))
            adapter.models = shown
        }
    }

    override fun updateSpeciaDatastreamAddition(times: Long, datas: MutableList<BasicDataStreamBean>?) {}

    /** Opens the graph of the stream at [position] over the list. */
    fun showSingleGraph(position: Int) {
        findViewById<View>(R.id.fl_graph_container)?.visibility = View.VISIBLE
        // The stream type and the shared standardValueHelper go with the position, so the graph
        // uses the same standard values as the list.
        add(R.id.fl_graph_container, DataStreamGraphScene.newInstance(currentDataStreamType, position, standardValueHelper), DataStreamGraphScene.SCENE_TAG)
    }

    /** Hides the graph's frame before the graph scene leaves. */
    fun doSomethingBeforeHideFrameLayout() {
        // Only the frame is hidden here; the graph scene itself is not removed.
        findViewById<View>(R.id.fl_graph_container)?.visibility = View.GONE
    }
}
