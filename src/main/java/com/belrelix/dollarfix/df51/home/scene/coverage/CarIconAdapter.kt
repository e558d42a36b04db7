package com.belrelix.dollarfix.df51.home.scene.coverage

import com.belrelix.dollarfix.df51.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.baisc.db.entity.SoftPackageEntity

/** The maintenance (reset) software packages of the device, one a row by name. */
class CarIconAdapter : BaseQuickAdapter<SoftPackageEntity, BaseViewHolder>(R.layout.item_car_icon) {
    override fun convert(holder: BaseViewHolder, item: SoftPackageEntity) {
        holder.setText(R.id.tv_car_name, item.softName.ifEmpty { item.softPackId })
    }
}
