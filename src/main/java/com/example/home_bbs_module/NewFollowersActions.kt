/*
 * Confirm-dialog actions for one follower row. On OK, each action shows the scene's loading
 * indicator, then sends a request carrying the record's id to a messenger of the scene. Being data
 * classes, two actions built for the same scene and record compare equal.
 */
package com.example.home_bbs_module

import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.bean.NewFollowersBean
import com.example.home_bbs_module.message.BlockFans
import com.example.home_bbs_module.message.CancelFollow
import com.example.home_bbs_module.message.RemoveFans
import com.evtavo.baisc.utils.showLoading

/* What the confirm dialogs of the followers list do. */

/** Stops following the follower back. */
data class UnfollowAction(val scene: NewFollowersScene, val data: NewFollowersBean.Record) : OnActionListener {
    override fun onOk() {
        scene.showLoading()
        scene.dynamicMessenger.input(CancelFollow(data.id))
    }
}

/** Removes the follower. */
data class RemoveFansAction(val scene: NewFollowersScene, val data: NewFollowersBean.Record) : OnActionListener {
    override fun onOk() {
        scene.showLoading()
        // Removing and blocking go to mMessenger, while unfollowing goes to dynamicMessenger.
        scene.mMessenger.input(RemoveFans(data.id))
    }
}

/** Blocks the follower. */
data class BlockAction(val scene: NewFollowersScene, val data: NewFollowersBean.Record) : OnActionListener {
    override fun onOk() {
        scene.showLoading()
        scene.mMessenger.input(BlockFans(data.id))
    }
}
