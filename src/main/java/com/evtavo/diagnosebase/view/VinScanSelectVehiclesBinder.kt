/*
 * Binds each vehicle-make row so the whole list looks like one grouped block and reports taps. For
 * each holder it reads the CarIcon model, shows its name, picks a background from the row's place
 * in carIconList, and sends the position and model to listener on click. carIconList should match
 * the adapter's list, because its size decides which row is last.
 */
package com.evtavo.diagnosebase.view

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.evtavo.diagnosebase.bean.CarIcon
import com.evtavo.tt.diagnosebases.R

internal class VinScanSelectVehiclesBinder(
    private val carIconList: List<CarIcon>,
    private val listener: (Int, CarIcon) -> Unit
) : Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val itemData = holder.getModel<CarIcon>()
        holder.findView<TextView>(R.id.tv_make).text = itemData.name
        // One row gets the plain background, two rows get top and bottom, and three or more get
        // top, center rows and bottom; for example, four items at positions 0 to 3 map to top,
        // center, center, bottom.
        when {
            carIconList.size == 1 -> {
                holder.itemView.setBackgroundResource(R.drawable.diag_bg_recycler_view_item)
            }

            carIconList.size == 2 -> {
                if (holder.modelPosition == 0) {
                    holder.itemView.setBackgroundResource(R.drawable.diag_bg_recycler_view_item_top)
                } else {
                    holder.itemView.setBackgroundResource(R.drawable.diag_bg_recycler_view_item_bottom)
                }
            }

            else -> {
                when (holder.modelPosition) {
                    0 -> {
                        holder.itemView.setBackgroundResource(R.drawable.diag_bg_recycler_view_item_top)
                    }

                    carIconList.size - 1 -> {
                        holder.itemView.setBackgroundResource(R.drawable.diag_bg_recycler_view_item_bottom)
                    }

                    else -> {
                        holder.itemView.setBackgroundResource(R.drawable.diag_bg_recycler_view_item_center)
                    }
                }
            }
        }

        holder.itemView.setOnClickListener { listener.invoke(holder.modelPosition, itemData) }
    }
}
