/*
 * A RecyclerView adapter that builds plain TextViews in code and binds each item's name with some
 * letters coloured by its match string. A click reports the adapter, the view and the current
 * position to a single listener. setList replaces the whole list and redraws every row.
 */
package com.belrelix.dollarfix.df51.home.scene.coverage.coverage

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A list of names for the coverage pickers; the letters that a search matched are coloured. The
 * match is "0,1,": each offset counts from the letter after the previous match (BW in BMW).
 */
open class MatchAdapter<T>(private val name: (T) -> String, private val match: (T) -> String) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data: MutableList<T> = mutableListOf()
        /**
         * The setter gets its own JVM name because it would otherwise clash with setData(List)
         * after erasure.
         */
        @JvmName("replaceData") set
    private var onItemClick: ((MatchAdapter<T>, View, Int) -> Unit)? = null

    fun setList(list: Collection<T>) {
        data = list.toMutableList()
        notifyDataSetChanged()
    }

    fun setData(list: List<T>) = setList(list)

    fun setOnItemClickListener(listener: (MatchAdapter<T>, View, Int) -> Unit) {
        onItemClick = listener
    }

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            setPadding(40, 30, 40, 30)
            textSize = 16f
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = data[position]
        val text = SpannableString(name(item))
        // at starts at -1, so a first offset of 0 lands on index 0.
        var at = -1
        // Blank parts, such as the one after the trailing comma, fail toIntOrNull and are skipped.
        // For example, "2," on AUDI moves at to -1+2+1 = 2 and colours the D.
        for (offset in match(item).split(',').mapNotNull { it.toIntOrNull() }) {
            at += offset + 1
            // Positions past the end of the name are skipped rather than causing an out-of-range
            // span.
            if (at < text.length) text.setSpan(ForegroundColorSpan(Color.parseColor("#FFCF24")), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        (holder.itemView as TextView).text = text
        // bindingAdapterPosition is read at click time, so a row that moved since it was bound
        // reports where it is now.
        holder.itemView.setOnClickListener { onItemClick?.invoke(this, it, holder.bindingAdapterPosition) }
    }
}

/**
 * Make picker: it shows nameEn and colours by inputIndex.
 */
class MakeAdapter : MatchAdapter<ModelListBean.ResultBean>({ it.nameEn }, { it.inputIndex })
