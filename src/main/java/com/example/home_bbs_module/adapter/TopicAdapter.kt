/*
 * Shows each topic as one leading # followed by its name with every # removed, so "#travel" and
 * "travel" both show as "#travel". Below it comes userRefCount, formatted by NumberUtils and
 * followed by the views string.
 */
package com.example.home_bbs_module.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.bean.SearchTopicBean
import com.example.home_bbs_module.utils.NumberUtils
import com.evtavo.home_bbs.R

/** Topics with their view counts. */
class TopicAdapter : BaseQuickAdapter<SearchTopicBean.Record, BaseViewHolder>(R.layout.item_topic) {
    override fun convert(holder: BaseViewHolder, item: SearchTopicBean.Record) {
        holder.setText(R.id.tv_topic_name, "#" + item.topicName.replace("#", ""))
            .setText(
                R.id.tv_views,
                NumberUtils.amountConversion(item.userRefCount) + " " +
                    context.resources.getString(com.evtavo.baseres.R.string.views)
            )
    }
}
