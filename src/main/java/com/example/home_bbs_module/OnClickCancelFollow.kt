/*
 * Confirm action for unfollowing. When OK is pressed, it reads the creator id from the shared
 * FdNewsFeedContent holder and sends CancelFollow through mMessenger.
 */
package com.example.home_bbs_module

import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.bean.DynamicDetailBean
import com.example.home_bbs_module.message.CancelFollow
import com.lxj.xpopup.core.BasePopupView
import kotlin.jvm.internal.Ref

class OnClickCancelFollow(
    private val fdNewsFeedContent: Ref.ObjectRef<DynamicDetailBean.FdNewsFeedContent>,
    private val scene: DynamicRichEditorDetailsScene,
) : OnActionListener {
    override fun onOk(v: BasePopupView) {
        // Reading element here uses whatever content the holder points to at click time.
        val createId = fdNewsFeedContent.element.createId
        scene.mMessenger.input(CancelFollow(createId))
    }
}
