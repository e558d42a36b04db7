/*
 * Builds the graphs from the selected indexes in initView, then registers with DataStreamManager
 * so each new sample redraws them. It unregisters when the view is destroyed. Each selected index
 * maps to an empty sub-item list, so every graph shows a stream itself rather than one of its sub
 * items.
 */
package com.evtavo.diagnosebase.ui.datastream

import android.os.Bundle
import android.widget.RelativeLayout
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.evtavo.diagnosebase.basic.ui.BaseScene
import com.evtavo.diagnosebase.ui.datastream.logic.DataStreamManager
import com.evtavo.diagnosebase.ui.datastream.logic.DataStreamObserver
import com.evtavo.diagnosebase.ui.datastream.utils.CustomGraphManager
import com.evtavo.diagnosebase.ui.datastream.utils.SerializableMap
import com.evtavo.tt.diagnosebases.R
import java.util.ArrayList
import java.util.LinkedHashMap

/** The graphs of several selected data streams at once (the streams' indexes in the arguments). */
class DataStreamGridGraphScene : BaseScene(), DataStreamObserver {
    private lateinit var graphManager: CustomGraphManager

    override fun getLayoutId(): Int = R.layout.diag_fragment_data_stream_grid_graph

    override fun initView() {
        graphManager = CustomGraphManager(findViewById<RelativeLayout>(R.id.rl_customCombine))
        val selectMap = LinkedHashMap<Int, ArrayList<Int>>()
        // Indexes [2, 5] give {2: [], 5: []}, which makes two graphs; with no list in the
        // arguments the map stays empty and no graph is drawn.
        arguments?.getIntegerArrayList(KEY_SELECT_LIST)?.forEach { selectMap[it] = ArrayList() }
        graphManager.setSelectMap(selectMap)
        graphManager.show()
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
        // Drawing is posted to the view; once the view is null, the sample is dropped.
        view?.post { graphManager.updateDataStream(datas, times) }
    }

    override fun updateSpeciaDatastreamAddition(times: Long, datas: MutableList<BasicDataStreamBean>?) {}

    companion object {
        const val KEY_SELECT_LIST = "DATA_STREAM_SELECT_LIST"
    }
}
