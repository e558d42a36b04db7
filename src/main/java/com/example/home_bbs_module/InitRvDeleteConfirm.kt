/*
 * Confirm action of the delete-comment dialog. It shows loading, sends DelComment with the id held
 * in the LongRef and the row position, then dismisses the popup.
 */
package com.example.home_bbs_module

import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.message.DelComment
import com.lxj.xpopup.core.BasePopupView
import com.evtavo.baisc.utils.showLoading
import kotlin.jvm.internal.Ref

class InitRvDeleteConfirm(
    private val scene: DynamicRichEditorDetailsScene,
    private val id: Ref.LongRef,
    private val position: Int
) : OnActionListener {
    override fun onOk(v: BasePopupView) {
        scene.showLoading()
        scene.mMessenger.input(DelComment(id.element, position))
        v.dismiss()
    }
}
