package com.example.home_bbs_module.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.evtavo.baisc.utils.roundedCornersImage
import com.evtavo.home_bbs.R
import com.luck.picture.lib.entity.LocalMedia

/**
 * The pictures and videos picked for a post, with a "+" cell after them while fewer than the
 * limit ([setSelectMax]) are picked. The "+" cell asks the listener to open the picker; a picture
 * opens the preview; its cross removes it.
 */
class GridImageAdapter(context: Context?, list: List<LocalMedia>) : RecyclerView.Adapter<GridImageAdapter.Holder>() {

    interface OnItemClickListener {
        fun openPicture()
        fun onItemClick(v: View, postion: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_img)
        val delete: ImageView = view.findViewById(R.id.iv_del)
    }

    val data = ArrayList(list)
    private var selectMax = 9
    private var listener: OnItemClickListener? = null

    fun setSelectMax(max: Int) {
        selectMax = max
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun addData(list: List<LocalMedia>) {
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = if (data.size < selectMax) data.size + 1 else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_gv_filter_image, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (position == data.size) {
            holder.image.setImageResource(android.R.drawable.ic_input_add)
            holder.delete.visibility = View.GONE
            holder.itemView.setOnClickListener { listener?.openPicture() }
            return
        }
        val media = data[position]
        holder.image.roundedCornersImage(media.compressPath?.takeIf { it.isNotEmpty() } ?: media.availablePath)
        holder.delete.visibility = View.VISIBLE
        holder.delete.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index in data.indices) {
                data.removeAt(index)
                notifyItemRemoved(index)
                notifyItemRangeChanged(index, data.size + 1)
            }
        }
        holder.itemView.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
    }
}
