package com.evtavo.diagnosebase.ui.popup

import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.evtavo.tt.diagnosebases.R

// Shows a country name in its row and hands a clicked one to the popup's listener.
internal class CountryItemBinder(private val popup: ChooseCountryPopup) :
    Function1<BindingAdapter.BindingViewHolder, Unit> {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Each row's model is the country name string itself.
        val model = holder.getModel<String>()
        holder.findView<TextView>(R.id.tv_country).text = model
        holder.itemView.setOnClickListener {
            // The listener runs before the popup closes. With no listener set, a tap only
            // dismisses.
            popup.listener?.invoke(model)
            popup.dismiss()
        }
    }
}
