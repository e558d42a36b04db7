package com.example.home_bbs_module

import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.message.DelDynamic
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.utils.showLoading

class DeleteDynamicListener(private val scene: DynamicVideoDetailsScene) : OnActionListener {
    override fun onOk(v: BasePopupView) {
        scene.showLoading()
        // Only the first community is used; with no communities both ids are sent as empty
        // strings. Throws if the detail bean has not loaded yet.
        scene.dynamicDetailBean!!.fdNewsFeedContent.communities.let {
            scene.mMessenger.input(DelDynamic(
                scene.id,
                if (it.isNotEmpty()) it[0].id.toString() else "",
                if (it.isNotEmpty()) it[0].createId.toString() else ""
            ))
        }
        // The dialog closes right after the delete request is queued, without waiting for the
        // result.
        v.dismiss()
    }

}
