/*
 * Keeps the rows in an ArrayList that grows only through addData, and binds each row's text and
 * its two buttons from rv_analysis_item. Clicks on the edit or confirm button both go to the one
 * childClick lambda, with the clicked view, the holder's position at click time and the row. The
 * position is read as bindingAdapterPosition when the click happens, not when the row is bound, so
 * it stays correct after rows are inserted above.
 */
package com.evtavo.vinscanner.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtavo.vinscanner.R

/** The VINs read so far, newest on top, each with an edit and a confirm button. */
class VINAdapter : RecyclerView.Adapter<VINAdapter.Holder>() {
    /** A row of the list: the VIN it shows. */
    class Row(val item: Any)

    /**
     * Caches no views; each bind looks them up with findViewById.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val rows = ArrayList<Row>()
    /**
     * While this is null, clicks on the buttons do nothing.
     */
    private var childClick: ((view: View, position: Int, item: Row) -> Unit)? = null

    fun setOnChildItemClickListener(listener: (view: View, position: Int, item: Row) -> Unit) {
        childClick = listener
    }

    /**
     * position must be between 0 and the current size, or ArrayList.add throws
     * IndexOutOfBoundsException. addData(vin, 0) puts the newest VIN on top.
     */
    fun addData(vin: String, position: Int) {
        rows.add(position, Row(vin))
        notifyItemInserted(position)
    }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.rv_analysis_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        // The row's item is shown through toString.
        holder.itemView.findViewById<TextView>(R.id.tv_vin).text = row.item.toString()
        // Both buttons get the same listener; the receiver tells them apart by the view's id.
        for (id in intArrayOf(R.id.img_edit, R.id.img_confirm)) {
            holder.itemView.findViewById<View>(id).setOnClickListener {
                // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no
                // longer bound to a position.
                childClick?.invoke(it, holder.bindingAdapterPosition, row)
            }
        }
    }
}
