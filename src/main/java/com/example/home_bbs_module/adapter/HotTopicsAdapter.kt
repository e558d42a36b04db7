/*
 * Binds SearchTopicBean.Record rows into a numbered hot-topic list. The number comes from the
 * holder's layout position rather than from the data, so the order of the list decides the rank.
 * Each row shows the topic name and userRefCount, converted by NumberUtils and followed by the
 * views label.
 */
package com.example.home_bbs_module.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.bean.SearchTopicBean
import com.example.home_bbs_module.utils.NumberUtils
import com.evtavo.home_bbs.R

class HotTopicsAdapter : BaseQuickAdapter<SearchTopicBean.Record, BaseViewHolder>(R.layout.item_hot_topics){
    override fun convert(holder: BaseViewHolder, item: SearchTopicBean.Record) {
        holder.setText(R.id.tv_no,(holder.layoutPosition+1).toString())
            .setText(R.id.tv_title,item.topicName)
            .setText(R.id.tv_like_number,NumberUtils.amountConversion(item.userRefCount)+" "+context.resources.getString(com.evtavo.baseres.R.string.views))
        // Positions 0 to 2 (ranks 1 to 3) get their own badge background and text color, and every
        // later row shares bg_hot_topics4; each branch sets both, so recycled badges are restyled.
        when(holder.layoutPosition){
            0->{
                holder.setBackgroundResource(R.id.tv_no,R.drawable.bg_hot_topics1)
                holder.setTextColorRes(R.id.tv_no,com.evtavo.baisc.R.color.white)
            }
            1->{
                holder.setBackgroundResource(R.id.tv_no,R.drawable.bg_hot_topics2)
                holder.setTextColorRes(R.id.tv_no,com.evtavo.baseres.R.color.text_color_664414)
            }
            2->{
                holder.setBackgroundResource(R.id.tv_no,R.drawable.bg_hot_topics3)
                holder.setTextColorRes(R.id.tv_no,com.evtavo.baseres.R.color.text_color_663D29)
            }
            else->{
                holder.setBackgroundResource(R.id.tv_no,R.drawable.bg_hot_topics4)
                holder.setTextColorRes(R.id.tv_no,com.evtavo.baseres.R.color.text_color_2E2E33)
            }
        }
    }
}
