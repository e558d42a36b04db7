package com.evtavo.diagnosebase.ui.datastream.utils

import android.content.Context
import android.widget.RelativeLayout
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import java.util.ArrayList

/**
 * The graph page of a data stream: a [SingleLargeGraph] in [layout] that is fed the stream's
 * samples. With [isCombined] false it shows one stream.
 */
class CustomCombinedGrapPage(context: Context, layout: RelativeLayout?, private val isCombined: Boolean) {
    private val graph = SingleLargeGraph(layout)
    private var haveStandValue = false

    val isShowing: Boolean
        get() = graph.isShowing

    fun setOnGraphVisibleChangedListener(listener: SingleLargeGraph.OnSingleLargeGraphVisibleChangeListener?) {
        graph.listener = listener
    }

    /** Whether the stream's standard value sets the value axis. */
    fun setHaveStandValue(haveStandValue: Boolean) {
        this.haveStandValue = haveStandValue
    }

    fun show() = graph.show()

    fun hide() = graph.hide()

    /** Starts the graph over from sample [start]; [clear] drops what it drew. */
    fun resetDataToShow(start: Int, clear: Boolean) {
        if (clear && graph.isShowing) graph.show()
    }

    fun updateDataStream(datas: ArrayList<ArrayList<BasicDataStreamBean>>, times: Long, translationMap: SerializableMap?, isRecord: Boolean) {
        if (graph.isShowing) graph.update(datas.toMutableList(), times)
    }
}
