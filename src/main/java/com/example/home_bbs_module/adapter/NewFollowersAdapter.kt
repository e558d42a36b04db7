/*
 * Binds follower records into list rows showing the name, a stats line and a circular avatar. Each
 * row's stats combine two localized labels with the converted newsTotal and fansTotal. When the
 * adapter is not for the user's own list, the more icon is hidden.
 */
package com.example.home_bbs_module.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.bean.NewFollowersBean
import com.example.home_bbs_module.utils.NumberUtils
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.home_bbs.R

/**
 * isSelf is only read in convert, and only its false case changes a view.
 */
class NewFollowersAdapter(private var isSelf: Boolean,private val callback: ((item: NewFollowersBean.Record,mid: Int, position: Int) -> Unit?)? = null) :
    BaseQuickAdapter<NewFollowersBean.Record, BaseViewHolder>(R.layout.item_new_followers) {

    override fun convert(holder: BaseViewHolder, item: NewFollowersBean.Record) {
        // Only the false case is handled, so a row with iv_more hidden stays hidden when a
        // self-list reuses it.
        if (!isSelf) {
            holder.getView<ImageView>(R.id.iv_more).visibility = View.GONE
        }
        // Produces "<members label> <newsTotal> | <follower label><fansTotal>", with no space
        // between the follower label and its number.
        holder.setText(R.id.tv_member_num, "${context.resources.getString(com.evtavo.baseres.R.string.members)} ${NumberUtils.amountConversion(item.newsTotal)} | ${context.resources.getString(com.evtavo.baseres.R.string.follower)}${NumberUtils.amountConversion(item.fansTotal)}")
            .setText(R.id.tv_name, item.name)
        // Null or empty avatar cancels any earlier load into the recycled view and clears it.
        if (!item.avatar.isNullOrEmpty()){
            val imageView = holder.getView<ImageView>(R.id.iv_icon)
            imageView.loadCircleImage(item.avatar)
        } else {
            holder.getView<ImageView>(R.id.iv_icon).let { Glide.with(it).clear(it) }
        }
    }

}
