// Stand-in for BRV (not served by any registry): a model that fills its own row when the row is bound.
package com.drake.brv.item

import com.drake.brv.BindingAdapter

interface ItemBind {
    fun onBind(holder: BindingAdapter.BindingViewHolder)
}
