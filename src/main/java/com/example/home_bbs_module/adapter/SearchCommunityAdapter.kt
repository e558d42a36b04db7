/*
 * Binds community search results into rows showing a circle-cropped icon, the name, the brief and
 * a members/follower stats line. Implementing LoadMoreModule turns on the BaseQuickAdapter
 * load-more module for paged results.
 */
package com.example.home_bbs_module.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.bean.SelectCommunityBean
import com.example.home_bbs_module.utils.NumberUtils
import com.evtavo.home_bbs.R

class SearchCommunityAdapter : BaseQuickAdapter<SelectCommunityBean.Record, BaseViewHolder>(R.layout.item_search_community), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: SelectCommunityBean.Record) {
        val imageView = holder.getView<ImageView>(R.id.iv_icon)
        // A new request into the same recycled ImageView replaces its earlier one. A null iconUrl
        // leaves the image to Glide's null handling.
        Glide.with(holder.itemView.context)
            .load(item.iconUrl)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(imageView)
        // userTotal and newsTotal are converted to Double before formatting, and each number comes
        // before its label.
        holder.setText(R.id.tv_name, item.name)
            .setText(R.id.tv_introduce, item.brief)
            .setText(R.id.tv_member_num, "${NumberUtils.amountConversion(item.userTotal.toDouble())} ${context.resources.getString(com.evtavo.baseres.R.string.members)}  ·  ${NumberUtils.amountConversion(item.newsTotal.toDouble())} ${context.resources.getString(com.evtavo.baseres.R.string.follower)}")
    }

}
