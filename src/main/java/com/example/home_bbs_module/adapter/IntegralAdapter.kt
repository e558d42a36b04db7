/*
 * Binds IntegralBean.Record rows into ranking entries with name, points text and a circular
 * avatar, and highlights the row whose id matches the "user_id" stored in SPUtils.
 */
package com.example.home_bbs_module.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.bean.IntegralBean
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.home_bbs.R

class IntegralAdapter : BaseQuickAdapter<IntegralBean.Record, BaseViewHolder>(R.layout.item_integral) {

    override fun convert(holder: BaseViewHolder, item: IntegralBean.Record) {
        // The displayed rank is layoutPosition plus 4, so the first row reads 4 and the tenth
        // reads 13.
        holder.setText(R.id.tv_ranking, (holder.layoutPosition + 4).toString())
            ?.setText(R.id.tv_user_name, item.userName)
            ?.setText(R.id.tv_integral, item.strPoints)
        val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
        loadCircleImage(ivIcon, item.userImg)
        if (item.id.toString() == SPUtils.getInstance().getString("user_id")) {
            ivIcon.setBackgroundResource(R.drawable.shape_user_icon_bg_yellow)
            holder.getView<TextView>(R.id.tv_mine_tag).visibility = View.VISIBLE
        } else {
            // Resource 0 removes the yellow ring, so a recycled holder no longer marks another
            // user's row as the current user's.
            ivIcon.setBackgroundResource(0)
            holder.getView<TextView>(R.id.tv_mine_tag).visibility = View.GONE
        }
    }
}
