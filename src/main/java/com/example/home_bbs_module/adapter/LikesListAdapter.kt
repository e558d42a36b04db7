/*
 * Binds each like record into item_likes_list: the name and content text, the liker's first avatar
 * drawn as a circle, and the post's picture with rounded corners.
 */
package com.example.home_bbs_module.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.bean.LikesListBean
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.baisc.utils.roundedCornersImage
import com.evtavo.home_bbs.R

/** Who liked which of the user's posts: the liker, the post's text and its picture. */
class LikesListAdapter : BaseQuickAdapter<LikesListBean.Record, BaseViewHolder>(R.layout.item_likes_list) {
    override fun convert(holder: BaseViewHolder, item: LikesListBean.Record) {
        holder.setText(R.id.tv_name, item.userName)
            .setText(R.id.tv_content, item.content)
        // firstOrNull passes null instead of throwing when the avatar list is empty.
        loadCircleImage(holder.getView<ImageView>(R.id.iv_icon), item.avatars.firstOrNull())
        holder.getView<ImageView>(R.id.iv_pic).roundedCornersImage(item.newsUrl)
    }
}
