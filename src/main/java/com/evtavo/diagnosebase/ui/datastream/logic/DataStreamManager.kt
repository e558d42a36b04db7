package com.evtavo.diagnosebase.ui.datastream.logic

import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.evtavo.diagnosebase.ui.datastream.utils.SerializableMap
import java.util.concurrent.CopyOnWriteArrayList

/** Collects the data stream samples of the running diagnosis and hands them to the observers. */
class DataStreamManager private constructor() {
    private val observers = CopyOnWriteArrayList<DataStreamObserver>()
    private val samples = mutableListOf<java.util.ArrayList<BasicDataStreamBean>>()

    /** Whether the graph of the "all info" data stream type shows. */
    var bShowGrapDataStreamFor94Type = false
        private set

    fun setbShowGrapDataStreamFor94Type(show: Boolean) {
        bShowGrapDataStreamFor94Type = show
    }

    fun registerObserver(observer: DataStreamObserver) {
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun unregisterObserver(observer: DataStreamObserver) {
        observers.remove(observer)
        if (observers.isEmpty()) samples.clear()
    }

    /** A new sample [latest] of every stream, taken at [times]; a change of stream count starts over. */
    fun onDataStream(times: Long, latest: List<BasicDataStreamBean>, translationMap: SerializableMap? = null) {
        if (samples.size != latest.size) {
            samples.clear()
            latest.forEach { _ -> samples.add(java.util.ArrayList()) }
        }
        latest.forEachIndexed { i, bean -> samples[i].add(bean) }
        observers.forEach { it.updateDataStream(times, samples, latest.toMutableList(), translationMap) }
    }

    companion object {
        private val instance = DataStreamManager()

        @JvmStatic
        fun getInstance(): DataStreamManager = instance
    }
}
