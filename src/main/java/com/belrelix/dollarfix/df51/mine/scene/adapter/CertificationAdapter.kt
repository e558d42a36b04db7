/*
 * Binds each certification option row: the row's position picks one of three role icons, and the
 * item's show value decides whether the row is enabled and how it looks. A null show disables the
 * row, hides its select mark and swaps in a grey icon. Otherwise show, read as a number, picks the
 * selected or unselected mark and background. The icon follows the row position, not the item, and
 * positions past 2 set no icon.
 */
package com.belrelix.dollarfix.df51.mine.scene.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.CertificationBean

/**
 * 用户认证选择
 */
class CertificationAdapter(layoutResId: Int) :
    BaseQuickAdapter<CertificationBean.CarOwner, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CertificationBean.CarOwner) {
        //用于显示图标，不可以点击的时候没有选择按钮
        if (holder.position == 0) {
            holder.setImageResource(R.id.iv_center_icon, com.evtavo.home_bbs.R.drawable.ic_car_owner_tag)
        } else if (holder.position == 1) {
            holder.setImageResource(R.id.iv_center_icon, com.evtavo.home_bbs.R.drawable.ic_influencer_tag)
        }else if (holder.position == 2) {
            holder.setImageResource(R.id.iv_center_icon, com.evtavo.home_bbs.R.drawable.ic_technician_tag)
        }


        // Example: a row at position 1 with null show ends up disabled with the grey influencer
        // icon. The grey icon overwrites the coloured one set above, so it must be set after it.
        if (item.show == null) {  //不可点击的时候
            holder.itemView.isEnabled = false
            holder.setGone(R.id.iv_select, true)
            holder.setBackgroundResource(R.id.rl_bg, R.drawable.shape_job_tag)
            //不可以点击的时候使用灰色的图标，和上面可以点击的分开处理容易处理
            if (holder.position == 0) {
                holder.setImageResource(R.id.iv_center_icon, com.evtavo.baseres.R.drawable.ic_car_owner_tag1)
            } else if (holder.position == 1) {
                holder.setImageResource(R.id.iv_center_icon, com.evtavo.baseres.R.drawable.ic_influencer_tag1)
            } else if (holder.position == 2) {
                holder.setImageResource(R.id.iv_center_icon, com.evtavo.baseres.R.drawable.ic_technician_tag1)
            }
        } else {
            //可以点击
            holder.itemView.isEnabled = true
            holder.setGone(R.id.iv_select, false)
            //是否选中
            if (item.show!!.toInt() == 0) {
                //选中状态
                holder.setImageResource(R.id.iv_select, com.evtavo.home_bbs.R.drawable.ic_certification_selector)
                holder.setBackgroundResource(R.id.rl_bg, R.drawable.shape_car_classification)
            } else {
                //未选中状态
                holder.setImageResource(R.id.iv_select, com.evtavo.home_bbs.R.drawable.ic_certification_normal)
                holder.setBackgroundResource(R.id.rl_bg, R.drawable.shape_job_tag)
            }
        }
    }
}
