/*
 * Confirm action for deleting the whole post. It shows loading, sends DelDynamic with the scene id
 * and the first community's ids, then dismisses the popup.
 */
package com.example.home_bbs_module

import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.message.DelDynamic
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.utils.showLoading

class OnClickDeleteDynamic(
    private val scene: DynamicRichEditorDetailsScene,

) : OnActionListener {
    override fun onOk(v: BasePopupView) {
        scene.showLoading()
        val bean = scene.dynamicDetailBean!!
        // With no communities, both ids are sent as empty strings. With communities [A, B], only
        // A's id and createId are sent.
        val communities = bean.fdNewsFeedContent.communities
        scene.mMessenger.input(
            DelDynamic(
                scene.id,
                if (communities.isNotEmpty()) communities[0].id.toString() else "",
                if (communities.isNotEmpty()) communities[0].createId.toString() else ""
            )
        )
        v.dismiss()
    }

}
