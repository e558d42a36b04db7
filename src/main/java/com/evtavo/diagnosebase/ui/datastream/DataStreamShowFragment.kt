package com.evtavo.diagnosebase.ui.datastream

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.ui.datastream.adapter.DataStreamAdapter
import com.evtavo.diagnosebase.ui.datastream.logic.DataStreamManager
import com.evtavo.diagnosebase.ui.datastream.logic.DataStreamObserver
import com.evtavo.diagnosebase.ui.datastream.utils.SerializableMap
import com.evtavo.diagnosebase.utils.StandardValueHelper
import com.evtavo.tt.diagnosebases.R

/**
 * The data streams of the running diagnosis as a list of values; a stream's graph opens over the
 * list. Type "800" shows the streams a page of [pageSize] at a time.
 */
open class DataStreamShowFragment : BaseScene(), DataStreamObserver {
    var currentDataStreamType = ""
    var currentPage = 1
    var pageSize = 10
    val standardValueHelper = StandardValueHelper()
    private lateinit var adapter: DataStreamAdapter

    override fun getLayoutId(): Int = R.layout.diag_fragment_data_stream_show

    override fun initView() {
        currentDataStreamType = arguments?.getString(DataStreamGraphScene.KEY_DATA_STREAM_TYPE) ?: ""
        adapter = DataStreamAdapter(this, standardValueHelper)
        findViewById<RecyclerView>(R.id.rv_data_stream)?.let {
            it.layoutManager = LinearLayoutManager(requireSceneContext())
            it.adapter = adapter
        }
    }

    override fun initData(bundle: Bundle?) {
        DataStreamManager.getInstance().registerObserver(this)
    }

    override fun onDestroyView() {
        DataStreamManager.getInstance().unregisterObserver(this)
        super.onDestroyView()
    }

    override fun updateDataStream(
        times: Long,
        datas: MutableList<java.util.ArrayList<BasicDataStreamBean>>,
        latestData: MutableList<BasicDataStreamBean>,
        translationMap: SerializableMap?
    ) {
        latestData.forEach { standardValueHelper.set(it.title, it.value, it.unit) }
        view?.post { adapter.models = latestData.toList() }
    }

    override fun updateSpeciaDatastreamAddition(times: Long, datas: MutableList<BasicDataStreamBean>?) {}

    /** Opens the graph of the stream at [position] over the list. */
    fun showSingleGraph(position: Int) {
        findViewById<View>(R.id.fl_graph_container)?.visibility = View.VISIBLE
        add(R.id.fl_graph_container, DataStreamGraphScene.newInstance(currentDataStreamType, position, standardValueHelper), DataStreamGraphScene.SCENE_TAG)
    }

    /** Hides the graph's frame before the graph scene leaves. */
    fun doSomethingBeforeHideFrameLayout() {
        findViewById<View>(R.id.fl_graph_container)?.visibility = View.GONE
    }
}
