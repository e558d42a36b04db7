/*
 * Binds plain strings into rows of a dialog list and gives the entry equal to the localized
 * "unpin" string its own text color.
 */
package com.example.home_bbs_module.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.home_bbs.R

class DialogCommonListAdapter(layoutResId: Int, var title: String = "") :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId){
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tv,item)
        if (item == holder.itemView.resources.getString(com.evtavo.baseres.R.string.unpin)){
            holder.setTextColor(R.id.tv, holder.itemView.resources.getColor(com.evtavo.baseres.R.color.text_color_F6AB00))
        } else {
            holder.setTextColor(R.id.tv, holder.itemView.resources.getColor(com.evtavo.baseres.R.color.text_color_2E2E33))
        }
        // The v_line divider is hidden only on the first row, and only when no title is given.
        // Every other row shows it.
        if (title.isEmpty() && holder.position == 0){
            holder.setGone(R.id.v_line,true)
        } else {
            holder.setGone(R.id.v_line,false)
        }
    }

}
