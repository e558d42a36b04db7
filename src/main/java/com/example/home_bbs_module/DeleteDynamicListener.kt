/*
 * Confirms deletion of a post from one of two detail scenes: it shows loading, reads that scene's
 * bean, messenger and id, sends DelDynamic, then dismisses the popup.
 */
package com.example.home_bbs_module

import androidx.lifecycle.LifecycleOwner
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.message.DelDynamic
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.utils.showLoading

class DeleteDynamicListener private constructor(val scene: LifecycleOwner) : OnActionListener {
    constructor(scene: DynamicDetailsScene) : this(scene as LifecycleOwner)
    constructor(scene: DynamicVideoDetailsScene) : this(scene as LifecycleOwner)

    override fun onOk(v: BasePopupView) {
        scene.showLoading()
        // dynamicDetailBean must be non-null here or !! throws; the else branch returns before the
        // popup is dismissed.
        val (bean, messenger, id) = when (scene) {
            is DynamicDetailsScene -> Triple(scene.dynamicDetailBean!!, scene.mMessenger, scene.id)
            is DynamicVideoDetailsScene -> Triple(scene.dynamicDetailBean!!, scene.mMessenger, scene.id)
            else -> return
        }
        val communities = bean.fdNewsFeedContent.communities
        // With no communities, both extra fields are empty strings; otherwise only the first
        // community's id and createId are sent.
        messenger.input(
            DelDynamic(
                id,
                if (communities.size > 0) communities[0].id.toString() else "",
                if (communities.size > 0) communities[0].createId.toString() else ""
            )
        )
        v.dismiss()
    }
}
