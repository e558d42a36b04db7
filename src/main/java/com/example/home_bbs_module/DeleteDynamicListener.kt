package com.example.home_bbs_module

import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.message.DelDynamic
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.utils.showLoading

class DeleteDynamicListener(val scene: DynamicDetailsScene) : OnActionListener {
    override fun onOk(v: BasePopupView) {
        scene.showLoading()
        // Throws if the detail bean is null. Without communities, type and user ids are sent as
        // empty strings; otherwise only the first community is used.
        val communities = scene.dynamicDetailBean!!.fdNewsFeedContent.communities
        scene.mMessenger.input(
            DelDynamic(
                id = scene.id,
                newsTypeId = if (communities.size > 0) communities[0].id.toString() else "",
                userId = if (communities.size > 0) communities[0].createId.toString() else ""
            )
        )
        // The dialog closes right away, without waiting for the delete result.
        v.dismiss()
    }
}
