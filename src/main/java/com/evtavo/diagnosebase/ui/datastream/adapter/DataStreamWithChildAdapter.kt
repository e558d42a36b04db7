package com.evtavo.diagnosebase.ui.datastream.adapter

import android.widget.TextView
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamBean
import com.cnlaunch.diagnosemodule.bean.BasicDataStreamWithSubItemBean
import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemExpand
import com.evtavo.diagnosebase.ui.datastream.DataStreamChildShowFragment
import com.evtavo.diagnosebase.ui.datastream.utils.DataStreamIndex
import com.evtavo.diagnosebase.utils.StandardValueHelper
import com.evtavo.diagnosebase.utils.translate.TranslateUtils
import com.evtavo.tt.diagnosebases.R

/** A sub item of a data stream, row [position] under the stream at [itemGroupPosition]. */
data class DataStreamChild(val dataStreamBean: BasicDataStreamBean, val itemGroupPosition: Int, val position: Int)

/** A data stream row that expands into its sub items. */
class DataStreamWithChild(val dataStreamBean: BasicDataStreamBean, override var itemGroupPosition: Int = 0) : ItemExpand {
    override var itemExpand = false
    override val itemSublist: List<Any?> by lazy {
        (dataStreamBean as? BasicDataStreamWithSubItemBean)?.arrSubItemDataStream
            ?.mapIndexed { i, sub -> DataStreamChild(sub, itemGroupPosition, i) } ?: emptyList()
    }
}

/** The event object bound to a sub item row. */
data class DataStreamWithChildAdapterEvent(val holder: BindingAdapter.BindingViewHolder, val data: DataStreamChild)

/**
 * The list of data streams with sub items: a stream row shows its title and expands on a tap; a
 * sub item row is drawn by the subclass.
 */
abstract class DataStreamWithChildAdapter(
    private val scene: DataStreamChildShowFragment,
    val standardValueHelper: StandardValueHelper
) : BindingAdapter() {
    /** Which streams and sub items are selected for graphs. */
    var dataStreamIndex: DataStreamIndex? = null

    abstract fun getChildLayout(): Int

    abstract fun renderChild(holder: BindingViewHolder)

    init {
        addType<DataStreamWithChild>(R.layout.diag_item_data_stream_select)
        addType<DataStreamChild>(getChildLayout())
        onBind {
            when (val model = getModel<Any>()) {
                is DataStreamChild -> renderChild(this)
                is DataStreamWithChild -> {
                    findView<TextView>(R.id.tv_content).text =
                        TranslateUtils.fixTranslateContent(scene.translateMap, model.dataStreamBean.title, scene.isTranslate)
                    itemView.setOnClickListener { expandOrCollapse() }
                }
            }
        }
    }
}
