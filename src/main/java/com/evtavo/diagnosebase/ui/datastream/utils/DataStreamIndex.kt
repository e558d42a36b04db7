package com.evtavo.diagnosebase.ui.datastream.utils

import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamWithSubItemBean
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * The data streams as one flat list (a stream with sub items stands as its sub items), and which
 * of them are selected: [selectMap] maps a stream's index to its selected sub items, an empty list
 * meaning the stream itself.
 */
class DataStreamIndex(dataStreamList: List<BasicDataStreamBean>) {
    /** The flat list's rows, each as (stream index, sub item index or -1). */
    private val positions = ArrayList<Pair<Int, Int>>()
    val expandList = ArrayList<BasicDataStreamBean>()
    var selectMap = LinkedHashMap<Int, ArrayList<Int>>()

    init {
        dataStreamList.forEachIndexed { i, bean ->
            val subItems = (bean as? BasicDataStreamWithSubItemBean)?.arrSubItemDataStream
            if (subItems.isNullOrEmpty()) {
                positions.add(i to -1)
                expandList.add(bean)
            } else {
                subItems.forEachIndexed { j, sub ->
                    positions.add(i to j)
                    expandList.add(sub)
                }
            }
        }
    }

    /** How many streams and sub items are selected. */
    val selectCount: Int
        get() = selectMap.values.sumOf { if (it.isEmpty()) 1 else it.size }

    fun isSelectWhenExpand(position: Int): Boolean {
        val (parent, child) = positions.getOrNull(position) ?: return false
        val children = selectMap[parent] ?: return false
        return if (child < 0) children.isEmpty() else children.contains(child)
    }

    /** Whether sub item [child] of stream [parent] is selected (-1: the stream itself). */
    fun isSelectWhenNotExpand(parent: Int, child: Int): Boolean {
        val children = selectMap[parent] ?: return false
        return if (child < 0) children.isEmpty() else children.contains(child)
    }

    fun addSelectPositionWhenExpand(position: Int) {
        val (parent, child) = positions.getOrNull(position) ?: return
        val children = selectMap.getOrPut(parent) { ArrayList() }
        if (child >= 0 && !children.contains(child)) children.add(child)
    }

    fun removeSelectPositionWhenExpand(position: Int) {
        val (parent, child) = positions.getOrNull(position) ?: return
        val children = selectMap[parent] ?: return
        if (child >= 0) children.remove(child)
        if (child < 0 || children.isEmpty()) selectMap.remove(parent)
    }
}
