package com.evtavo.baisc.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

/**
 * Feeds a [FastFlowLayout]: one view of [layoutId] per item, filled by [dataBindingRenderer].
 * With an [itemExpandId], a toggle view ends the rows; the layout then shows two rows until it is
 * expanded, and [expander] hears each toggle.
 */
class FastFlowAdapter<T> @JvmOverloads constructor(
    @LayoutRes private val layoutId: Int,
    data: List<T>,
    private val dataBindingRenderer: (View, T, Int) -> Unit,
    private val onItemClickListener: ((View, T, Int) -> Unit)? = null,
    @LayoutRes val itemExpandId: Int = 0,
    private val expander: ((View, Boolean) -> Unit)? = null,
) {
    private val items = ArrayList<T>(data)
    internal var layout: FastFlowLayout? = null

    val itemCount: Int get() = items.size

    fun getItem(position: Int): T = items[position]

    fun setData(data: List<T>) {
        items.clear()
        items.addAll(data)
    }

    fun notifyDataSetChanged() {
        layout?.rebuild()
    }

    internal fun createView(parent: ViewGroup, position: Int): View {
        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        val item = items[position]
        dataBindingRenderer(view, item, position)
        onItemClickListener?.let { click -> view.setOnClickListener { click(view, item, position) } }
        return view
    }

    internal fun createExpandView(parent: ViewGroup): View? =
        if (itemExpandId == 0) null else LayoutInflater.from(parent.context).inflate(itemExpandId, parent, false)

    internal fun onExpand(view: View, expanded: Boolean) {
        expander?.invoke(view, expanded)
    }
}
