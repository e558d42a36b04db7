/*
 * Runs the cancel-follow request on the IO dispatcher and waits for it. It then posts the new
 * follow state on the default EventBus and sends the followee id and list position back to the
 * messenger.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.scene.message.CancelFollow
import com.drake.net.internal.NetDeferred
import com.example.home_bbs_module.message.FollowState
import com.evtavo.baisc.http.url.BBS_CANCEL_FOLLOW
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import org.greenrobot.eventbus.EventBus

/**
 * "取消关注"
 */
internal class MineMessengerCancelFollow(
        private val cancelFollow: CancelFollow,
        private val messenger: MineMessenger
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The new SupervisorJob becomes the parent of the async job, so a failed request does not
        // cancel the caller's scope. Await still rethrows that failure, and then neither the event
        // nor the result is sent.
        val nsString = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob(), block = MineMessengerCancelFollowPost(BBS_CANCEL_FOLLOW,null,MineMessengerCancelFollowRequest(cancelFollow)))).await()
        EventBus.getDefault().post(FollowState(true,false, cancelFollow.followeeId))
        messenger.sendResult(CancelFollow(cancelFollow.followeeId, cancelFollow.position))
    }
}
