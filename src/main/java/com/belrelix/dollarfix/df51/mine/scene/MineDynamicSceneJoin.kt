/*
 * Dialog confirm listeners for the profile scene. Each closes its popup, shows the loading
 * indicator, then posts a message with the profile's user id: unfollow goes to the scene-scoped
 * MineMessenger, and block goes to the scene's customerMessenger.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.df51.mine.scene.message.CancelFollow
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.evtavo.baisc.utils.showLoading
import com.example.home_bbs_module.message.BlockFans
import com.lxj.xpopup.core.BasePopupView

// The dialog listeners MineDynamicScene calls by name.

/** Confirms no longer following the profile's user. */
internal class CancelFollowActionListener(private val scene: MineDynamicScene) : OnActionListener {
    override fun onOk(v: BasePopupView) {
        v.dismiss()
        scene.showLoading()
        // userId.toInt() throws NumberFormatException if the id is not a number, and by then
        // loading is already shown.
        scene.getSceneScopeViewModel(MineMessenger::class.java).input(CancelFollow(scene.userId.toInt(), 0))
    }
}

/** Confirms blocking the profile's user. */
internal class ConfirmBlockListener(private val scene: MineDynamicScene) : OnActionListener {
    override fun onOk(v: BasePopupView) {
        v.dismiss()
        scene.showLoading()
        scene.customerMessenger.input(BlockFans(scene.userId.toInt(), false))
    }
}
