/*
 * Sets the single image of each top certification row. The first row shows the item's own
 * drawable, and later rows map each of the three tag drawables to its plain counterpart.
 */
package com.belrelix.dollarfix.df51.mine.scene.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.CertificationBean

/**
 *
 * 用户认证选择
 */
class CertificationTopAdapter(layoutResId: Int) :
    BaseQuickAdapter<CertificationBean.CarOwner, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: CertificationBean.CarOwner) {

        //第一项直接使用原图标，其余根据图标换成对应的图片
        if (holder.layoutPosition == 0) {
            // Row 0 keeps imgRes as given, even when it is a tag drawable.
            holder.setImageResource(R.id.iv, item.imgRes)
        } else {
            // Example: ic_technician_tag at position 2 gives ic_technician. A drawable that
            // matches no branch leaves the image unchanged.
            when (item.imgRes) {
                com.evtavo.home_bbs.R.drawable.ic_car_owner_tag -> {
                    holder.setImageResource(R.id.iv, com.evtavo.baseres.R.drawable.ic_car_owner)
                }
                com.evtavo.home_bbs.R.drawable.ic_influencer_tag -> {
                    holder.setImageResource(R.id.iv, com.evtavo.baseres.R.drawable.ic_influencer)
                }
                com.evtavo.home_bbs.R.drawable.ic_technician_tag -> {
                    holder.setImageResource(R.id.iv, com.evtavo.baseres.R.drawable.ic_technician)
                }
            }
        }

    }

}
