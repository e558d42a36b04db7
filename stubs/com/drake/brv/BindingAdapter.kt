// Stand-in for BRV (com.github.liangjingkanji:BRV, not served by any registry): a RecyclerView
// adapter whose item layout is chosen by the model's class (addType). Layouts are inflated, bound
// through DataBindingUtil when they are binding layouts (the model set as variable modelId), and
// handed to the model (ItemBind) and to onBind; clicks go to onClick per view id; ItemExpand models expand into their sublist.
package com.drake.brv

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.drake.brv.item.ItemBind
import com.drake.brv.item.ItemExpand
import com.drake.brv.listener.ItemDifferCallback

/**
 * Headers sit before the models in adapter positions, and models are flattened so that an expanded
 * model's sublist follows it. Unlike BRV, there are no footers, and a click reaches its listener
 * at once, with no throttle.
 */
open class BindingAdapter : RecyclerView.Adapter<BindingAdapter.BindingViewHolder>() {
    var rv: RecyclerView? = null

    /** The binding variable that receives the model; -1 sets none. */
    var modelId: Int = -1
    var isExpandAnimationEnabled = true
    var itemDifferCallback: ItemDifferCallback = ItemDifferCallback.DEFAULT

    @PublishedApi
    internal val typePool = LinkedHashMap<Class<*>, Any?.(Int) -> Int>()
    private var onBind: (BindingViewHolder.() -> Unit)? = null
    private val clickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val longClickListeners = HashMap<Int, BindingViewHolder.(Int) -> Unit>()
    private val headers = ArrayList<Any?>()

    private var _models: ArrayList<Any?>? = null

    /** The models; an ArrayList given is kept as the adapter's own list. */
    var models: List<Any?>?
        get() = _models
        set(value) {
            _models = flat(if (value is ArrayList) value else value?.let { ArrayList(it) })
            notifyDataSetChanged()
        }

    val mutable: ArrayList<Any?>
        get() = (models as? ArrayList) ?: ArrayList<Any?>().also { models = it }

    /** The adapter's own list of models, or null before any were set. */
    val _data: MutableList<Any?>?
        get() = _models

    val headerCount: Int get() = headers.size

    @JvmName("replaceModels")
    fun setModels(models: List<Any?>?) {
        this.models = models
    }

    @JvmName("replaceItemDifferCallback")
    fun setItemDifferCallback(callback: ItemDifferCallback) {
        itemDifferCallback = callback
    }

    inline fun <reified M> addType(layout: Int) {
        typePool[M::class.java] = { layout }
    }

    inline fun <reified M> addType(noinline block: Any?.(Int) -> Int) {
        typePool[M::class.java] = block
    }

    fun onBind(block: BindingViewHolder.() -> Unit) {
        onBind = block
    }

    fun onClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { clickListeners[it] = block }
    }

    /** One id; lets a function object follow the id without a parameter name. */
    @JvmName("onClickId")
    fun onClick(@IdRes id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[id] = block
    }

    fun onLongClick(@IdRes vararg id: Int, block: BindingViewHolder.(viewId: Int) -> Unit) {
        id.forEach { longClickListeners[it] = block }
    }

    fun Int.onClick(block: BindingViewHolder.(viewId: Int) -> Unit) {
        clickListeners[this] = block
    }

    fun addHeader(model: Any?, index: Int = -1) {
        if (index < 0 || index > headers.size) {
            headers.add(model)
            notifyItemInserted(headers.size - 1)
        } else {
            headers.add(index, model)
            notifyItemInserted(index)
        }
    }

    /** Replaces the models, telling the list only what changed according to itemDifferCallback. */
    fun setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true) {
        val old = models ?: emptyList()
        val new = flat(if (newModels is ArrayList) newModels else ArrayList(newModels ?: emptyList())) ?: ArrayList()
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(o: Int, n: Int): Boolean = same(old[o], new[n]) { a, b -> itemDifferCallback.areItemsTheSame(a, b) }
            override fun areContentsTheSame(o: Int, n: Int): Boolean = same(old[o], new[n]) { a, b -> itemDifferCallback.areContentsTheSame(a, b) }
            override fun getChangePayload(o: Int, n: Int): Any? {
                val a = old[o] ?: return null
                val b = new[n] ?: return null
                return itemDifferCallback.getChangePayload(a, b)
            }
        }, detectMoves)
        _models = new
        result.dispatchUpdatesTo(object : androidx.recyclerview.widget.ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = notifyItemRangeInserted(position + headerCount, count)
            override fun onRemoved(position: Int, count: Int) = notifyItemRangeRemoved(position + headerCount, count)
            override fun onMoved(from: Int, to: Int) = notifyItemMoved(from + headerCount, to + headerCount)
            override fun onChanged(position: Int, count: Int, payload: Any?) = notifyItemRangeChanged(position + headerCount, count, payload)
        })
    }

    private inline fun same(a: Any?, b: Any?, test: (Any, Any) -> Boolean) =
        if (a == null || b == null) a == b else test(a, b)

    /** Puts the sublists of expanded models after them, depth first. */
    private fun flat(list: ArrayList<Any?>?): ArrayList<Any?>? {
        list ?: return null
        var i = 0
        while (i < list.size) {
            val item = list[i]
            val sub = (item as? ItemExpand)?.itemSublist
            if (item is ItemExpand && item.itemExpand && !sub.isNullOrEmpty() && list.getOrNull(i + 1) !== sub[0]) {
                list.addAll(i + 1, sub)
            }
            i++
        }
        return list
    }

    fun getModel(position: Int): Any? =
        if (position < headers.size) headers[position] else models?.getOrNull(position - headers.size)

    override fun getItemCount(): Int = headers.size + (models?.size ?: 0)

    override fun getItemViewType(position: Int): Int {
        val model = getModel(position)
        val type = model?.let { m -> typePool[m.javaClass] ?: typePool.entries.firstOrNull { it.key.isInstance(m) }?.value }
            ?: throw IllegalStateException("No addType for model ${model?.javaClass?.name} at $position")
        return model.type(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        val binding = try {
            DataBindingUtil.bind<ViewDataBinding>(view)
        } catch (e: IllegalArgumentException) {
            null // not a binding layout
        }
        val holder = BindingViewHolder(view, binding)
        clickListeners.forEach { (id, block) ->
            val target = if (view.id == id) view else view.findViewById<View>(id)
            target?.setOnClickListener { holder.block(id) }
        }
        longClickListeners.forEach { (id, block) ->
            val target = if (view.id == id) view else view.findViewById<View>(id)
            target?.setOnLongClickListener { holder.block(id); true }
        }
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        holder._data = getModel(position)
        val binding = holder.viewBinding
        if (binding is ViewDataBinding && modelId != -1) {
            binding.setVariable(modelId, holder._data)
            binding.executePendingBindings()
        }
        (holder._data as? ItemBind)?.onBind(holder)
        onBind?.invoke(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        rv = recyclerView
    }

    inner class BindingViewHolder(itemView: View, val viewBinding: ViewBinding?) : RecyclerView.ViewHolder(itemView) {
        var _data: Any? = null
        val context: Context get() = itemView.context
        val adapter: BindingAdapter get() = this@BindingAdapter

        /** Position among the models, headers not counted. */
        val modelPosition: Int get() = layoutPosition - headerCount

        @Suppress("UNCHECKED_CAST")
        fun <M> getModel(): M = _data as M

        fun <V : View> findView(@IdRes id: Int): V = itemView.findViewById(id)

        @Suppress("UNCHECKED_CAST")
        fun <B : ViewBinding> getBinding(): B =
            viewBinding as? B ?: throw IllegalStateException("Item layout is not a binding layout")

        /** Index of the expanded model whose sublist holds this one, or -1. */
        fun findParentPosition(): Int {
            val list = models ?: return -1
            for (i in modelPosition - 1 downTo 0) {
                val item = list[i]
                if (item is ItemExpand && item.itemSublist?.any { it === _data } == true) return i
            }
            return -1
        }

        /** Expands a collapsed ItemExpand model or collapses an expanded one; returns the rows changed. */
        fun expandOrCollapse(): Int {
            val item = _data as? ItemExpand ?: return 0
            val list = models as? ArrayList<Any?> ?: return 0
            val start = modelPosition + 1
            return if (item.itemExpand) {
                val count = expandedCount(item)
                repeat(count) { list.removeAt(start) }
                item.itemExpand = false
                notifyItemRangeRemoved(start + headerCount, count)
                notifyItemChanged(layoutPosition)
                count
            } else {
                val sub = ArrayList(item.itemSublist ?: emptyList())
                item.itemExpand = true
                flat(sub)
                list.addAll(start, sub)
                notifyItemRangeInserted(start + headerCount, sub.size)
                notifyItemChanged(layoutPosition)
                sub.size
            }
        }

        private fun expandedCount(item: ItemExpand): Int =
            item.itemSublist?.sumOf { 1 + if (it is ItemExpand && it.itemExpand) expandedCount(it) else 0 } ?: 0
    }
}
