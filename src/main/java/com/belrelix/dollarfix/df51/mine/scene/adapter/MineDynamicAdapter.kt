package com.belrelix.dollarfix.df51.mine.scene.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.belrelix.dollarfix.df51.mine.bean.MineDynamicListBean.MineDynamicRecord
import com.evtavo.baisc.utils.loadImageHadCache
import com.evtavo.home_bbs.R

/**
 * The own-posts grid: a card per post with its cover, title and author; the empty record (id 0) is
 * the drafts card. [type] is the list mode, as DynamicAdapter's (0: a plain list).
 */
class MineDynamicAdapter(val type: Int) : BaseQuickAdapter<MineDynamicRecord, BaseViewHolder>(R.layout.item_dynamic) {
    override fun convert(holder: BaseViewHolder, item: MineDynamicRecord) {
        val draft = item.id == 0L
        holder.setGone(R.id.ll_dynamic_content, draft)
            .setGone(R.id.iv_draft_icon, !draft)
            .setGone(R.id.tv_draft, !draft)
            .setGone(R.id.tv_draft_count, true)
            .setText(R.id.tv_title, item.title)
            .setText(R.id.tv_user_name, item.createName)
        // pictures show the first; a video's cover is its last jpg (else its first URL)
        val cover = (if (item.fileType == 1) null else item.contentUrls.lastOrNull { "jpg" in it }) ?: item.contentUrls.firstOrNull()
        holder.getView<View>(R.id.iv_pic).visibility = if (cover == null) View.GONE else View.VISIBLE
        if (cover != null) loadImageHadCache(holder.getView(R.id.iv_pic), cover)
    }
}
