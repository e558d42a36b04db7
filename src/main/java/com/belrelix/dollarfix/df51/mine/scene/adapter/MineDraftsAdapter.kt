/*
 * Binds a saved draft into the shared post card. The title is shown, or the content text if the
 * title is empty; the draft icon and label are made visible; the like icon is swapped for a delete
 * icon; and the first media file's picture is loaded with Glide.
 */
package com.belrelix.dollarfix.df51.mine.scene.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.df51.mine.bean.SaveCreateDynamicBean
import com.evtavo.home_bbs.R

/**
 * The drafts grid: a card per draft with its first picture and title; iv_like is its delete button.
 */
class MineDraftsAdapter : BaseQuickAdapter<SaveCreateDynamicBean, BaseViewHolder>(R.layout.item_dynamic) {
    override fun convert(holder: BaseViewHolder, item: SaveCreateDynamicBean) {
        holder.setText(R.id.tv_title, item.strTitle.ifEmpty { item.strContent })
            .setGone(R.id.iv_draft_icon, false)
            .setGone(R.id.tv_draft, false)
            .setImageResource(R.id.iv_like, com.belrelix.dollarfix.df51.mine.R.drawable.icon_delete_drafts)
        val media = item.mediaFile.firstOrNull()
        // Visibility is reset on every bind, since a recycled card may still show an earlier
        // draft's picture.
        holder.getView<View>(R.id.iv_pic).visibility = if (media == null) View.GONE else View.VISIBLE
        if (media != null) Glide.with(holder.itemView).load(media.availablePath).into(holder.getView(R.id.iv_pic))
    }
}
