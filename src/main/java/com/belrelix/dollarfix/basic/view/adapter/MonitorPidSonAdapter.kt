package com.belrelix.dollarfix.basic.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baseres.R

/** A group of on-board monitor results (MonitorPidAdapter's row). */
class MonitorParentValue(val title: String, val sonValues: List<MonitorSonValue>)

/** One monitor result: its name, value and unit. */
class MonitorSonValue(val title: String, val value: String, val unit: String)

/** The results of one MonitorPidAdapter row: name, value and unit; rows have no children. */
class MonitorPidSonAdapter(val scene: BaseScene, layoutResId: Int) : BaseQuickAdapter<MonitorSonValue, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: MonitorSonValue) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_val, item.value)
        holder.setText(R.id.tv_unit, item.unit)
        holder.setGone(R.id.expand, true)
        holder.setGone(R.id.imperial, true)
        holder.setGone(R.id.rvSon, true)
    }
}
