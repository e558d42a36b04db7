package com.example.home_bbs_module.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.bean.SearchTopicBean
import com.example.home_bbs_module.utils.NumberUtils
import com.evtavo.home_bbs.R

/** The topics that match what is typed after "#"; a topic not on the server yet is marked new. */
class SearchTopicInPublishAdapter :
    BaseQuickAdapter<SearchTopicBean.Record, BaseViewHolder>(R.layout.item_search_topic_in_publish) {
    override fun convert(holder: BaseViewHolder, item: SearchTopicBean.Record) {
        holder.setText(R.id.tv_topic_name, "#" + item.topicName.replace("#", ""))
            .setText(
                R.id.tv_views,
                if (item.needCreateTopic) context.getString(com.evtavo.baseres.R.string.bbs_new_topic)
                else NumberUtils.amountConversion(item.views)
            )
    }
}
