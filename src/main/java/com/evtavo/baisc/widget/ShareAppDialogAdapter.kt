/*
 * Binds each AppInfo to an item_share_app row, showing appIcon as a circular image and appName as
 * the label; ShareAppDialog uses it for both its app row and its tool row.
 */
package com.evtavo.baisc.widget

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtavo.baisc.R
import com.evtavo.baisc.utils.AppInfo
import com.evtavo.baisc.utils.loadCircleImage

class ShareAppDialogAdapter : BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.item_share_app) {
    override fun convert(holder: BaseViewHolder, item: AppInfo) {

        holder.getView<ImageView>(R.id.iv_icon).loadCircleImage(item.appIcon)
        holder.setText(R.id.tv_name, item.appName)
    }

}
