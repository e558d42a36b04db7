/*
 * Binds FollowUserBean.Record rows into item_follow_user: a one-line post and follower summary, a
 * circle-cropped avatar, and a follow button. The button's background, text color and label come
 * from isFollow. The button is hidden when the row's id matches the "user_id" string in SPUtils,
 * so the signed-in user's own row shows no button. LoadMoreModule lets BaseQuickAdapter attach its
 * paging load-more behavior to this list.
 */
package com.example.home_bbs_module.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.bean.FollowUserBean
import com.example.home_bbs_module.utils.NumberUtils
import com.evtavo.home_bbs.R

class FollowAdapter : BaseQuickAdapter<FollowUserBean.Record, BaseViewHolder>(R.layout.item_follow_user),
    LoadMoreModule {
    
    override fun convert(holder: BaseViewHolder, item: FollowUserBean.Record) {
        // 显示帖子数量和粉丝数量
        val postsText = context.resources.getString(com.evtavo.baseres.R.string.posts)
        val followerText = context.resources.getString(com.evtavo.baseres.R.string.follower)
        val postsCount = NumberUtils.amountConversion(item.newsTotal)
        val followerCount = NumberUtils.amountConversion(item.fansTotal)
        // Both counts pass through NumberUtils.amountConversion and are joined as "<posts label>
        // <count> | <follower label> <count>".
        val memberInfo = "$postsText $postsCount | $followerText $followerCount"
        
        holder.setText(R.id.tv_member_num, memberInfo)
            .setText(R.id.tv_name, item.name)
        
        // 加载用户头像
        if (!item.avatar.isNullOrEmpty()) {
            Glide.with(holder.itemView.context)
                .load(item.avatar)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(holder.getView<ImageView>(R.id.iv_icon))
        } else {
            // Clearing the request on a recycled holder drops any earlier row's avatar or pending
            // load, which would otherwise stay on screen for a user without an avatar.
            val imageView = holder.getView<ImageView>(R.id.iv_icon)
            Glide.with(imageView).clear(imageView)
        }
        
        val context = holder.itemView.context
        val tv = holder.getView<TextView>(R.id.tv_follow)
        
        // 如果是自己，隐藏按钮；否则显示按钮
        if (item.id.toString() == SPUtils.getInstance().getString("user_id")) {
            tv.visibility = View.GONE
        } else {
            tv.visibility = View.VISIBLE
        }
        // 根据关注状态设置按钮样式
        val isTop = item.isFollow
        tv.background =
            context.getDrawable(if (!isTop) R.drawable.shape_dynamic_follow else R.drawable.shape_dynamic_is_follow)
        tv.setTextColor(context.getColor(if (!isTop) com.evtavo.baseres.R.color.text_color_2E2E33 else com.evtavo.baseres.R.color.color_FF000000))
        tv.text =
            context.getString(if (!isTop) com.evtavo.baseres.R.string.follow else com.evtavo.baseres.R.string.following)
    }
}
