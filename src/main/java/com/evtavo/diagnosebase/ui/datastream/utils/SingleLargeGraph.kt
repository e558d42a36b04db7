package com.evtavo.diagnosebase.ui.datastream.utils

import android.widget.RelativeLayout
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import java.util.ArrayList
import java.util.LinkedHashMap

/** The graph of one data stream over the whole of [layout]; it tells its listener when it shows or hides. */
class SingleLargeGraph(private val layout: RelativeLayout?) {
    interface OnSingleLargeGraphVisibleChangeListener {
        fun onSingleLargeGraphVisibleChanged(visible: Boolean)
    }

    var listener: OnSingleLargeGraphVisibleChangeListener? = null
    var isShowing = false
        private set
    private val manager = CustomGraphManager(layout)

    fun show() {
        manager.setSelectMap(LinkedHashMap<Int, ArrayList<Int>>().apply { put(0, ArrayList()) })
        manager.show()
        isShowing = true
        listener?.onSingleLargeGraphVisibleChanged(true)
    }

    fun hide() {
        layout?.removeAllViews()
        isShowing = false
        listener?.onSingleLargeGraphVisibleChanged(false)
    }

    /** [datas] holds the stream's samples as its first list, the newest last. */
    fun update(datas: MutableList<ArrayList<BasicDataStreamBean>>, times: Long) = manager.updateDataStream(datas, times)
}
