/*
 * Confirm action for blocking the post's author. It sends BlockFans with the creator id through
 * customerMessenger, then closes the popup.
 */
package com.example.home_bbs_module

import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.message.BlockFans
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.utils.showLoading

class OnClickBlockFans(
    private val scene: DynamicRichEditorDetailsScene
) : OnActionListener {
    override fun onOk(v: BasePopupView) {
        scene.showLoading()
        // This needs dynamicDetailBean to be loaded, because if it is null the !! throws before
        // any request is sent.
        val bean = scene.dynamicDetailBean!!
        val createId = bean.fdNewsFeedContent.createId
        //屏蔽
        scene.customerMessenger.input(BlockFans(createId))
        v.dismiss()
    }
}
