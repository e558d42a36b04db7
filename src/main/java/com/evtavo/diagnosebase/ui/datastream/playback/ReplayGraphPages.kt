package com.evtavo.diagnosebase.ui.datastream.playback

import android.widget.RelativeLayout
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.evtavo.diagnosebase.ui.datastream.utils.CustomGraphManager
import com.evtavo.diagnosebase.utils.extend.isNumber
import com.evtavo.tt.diagnosebases.R
import java.util.ArrayList
import java.util.LinkedHashMap

/** A playback page of graphs: each numeric stream (at most [maxGraphs]) up to the shown frame. */
abstract class ReplayGraphPage(private val maxGraphs: Int) : ReplayBaseScene() {
    private var graphManager: CustomGraphManager? = null

    override fun getLayoutId(): Int = R.layout.diag_fragment_data_stream_grid_graph

    override fun initView() {
        graphManager = CustomGraphManager(findViewById<RelativeLayout>(R.id.rl_customCombine))
    }

    override fun playback(isPlaying: Boolean, frameIndex: Int) {
        super.playback(isPlaying, frameIndex)
        val manager = graphManager ?: return
        val frames = allDataStreamList.take(frameIndex + 1)
        val first = frames.firstOrNull() ?: return
        val streams = first.indices.filter { i -> isNumber(first[i].value) }.take(maxGraphs)
        if (manager.selectCount != streams.size) {
            manager.setSelectMap(LinkedHashMap<Int, ArrayList<Int>>().apply { streams.forEach { put(it, ArrayList()) } })
            manager.show()
        }
        val samples = MutableList(first.size) { i -> frames.mapNotNullTo(ArrayList<BasicDataStreamBean>()) { it.getOrNull(i) } }
        manager.updateDataStream(samples, frameIndex.toLong())
    }
}

/** The playback page of the graphs of the recorded streams, one under the other. */
class ReplayGridFragment : ReplayGraphPage(4)

/** The playback page of the first recorded stream's graph over the whole page. */
class ReplayCombinedFragment : ReplayGraphPage(1)
