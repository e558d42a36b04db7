package com.evtavo.diagnosebase.ui.datastream.logic

import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.evtavo.diagnosebase.ui.datastream.utils.SerializableMap

/** A screen told each new sample of the data streams. */
interface DataStreamObserver {
    /**
     * [datas] holds each stream's samples so far (the newest last), [latestData] the newest
     * sample of each stream, [times] the time of the sample in milliseconds.
     */
    fun updateDataStream(
        times: Long,
        datas: MutableList<java.util.ArrayList<BasicDataStreamBean>>,
        latestData: MutableList<BasicDataStreamBean>,
        translationMap: SerializableMap?
    )

    fun updateSpeciaDatastreamAddition(times: Long, datas: MutableList<BasicDataStreamBean>?)
}
