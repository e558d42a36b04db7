/*
 * Binds each community record's name and circular icon into rows of a layout the caller supplies.
 * That layout must contain tv_name and iv_icon, because convert looks both up for every row.
 */
package com.example.home_bbs_module.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.bean.SelectCommunityBean
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.home_bbs.R

/** The user's communities in the strip above the community list. */
class MyCommunitiesAdapter(layoutResId: Int) :
    BaseQuickAdapter<SelectCommunityBean.Record, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: SelectCommunityBean.Record) {
        holder.setText(R.id.tv_name, item.name)
        loadCircleImage(holder.getView<ImageView>(R.id.iv_icon), item.iconUrl)
    }
}
