package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.scene.message.CancelFollow
import com.belrelix.dollarfix.df51.mine.scene.message.JoinCommunity
import com.blankj.utilcode.util.LogUtils
import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineScope

// The senders and forms that MineMessengerJoinCommunity and MineMessengerCancelFollow run.

/** GETs [path], set up by [block], on the caller's scope; the answer as text. */
internal class MineMessengerJoinCommunityGet(
    private val path: String,
    private val tag: Any?,
    private val block: (UrlRequest) -> Unit
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = scope.getString(path, tag, block)
}

/** The community to join. */
internal class MineMessengerJoinCommunityRequest(private val intent: JoinCommunity) : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        request.param("communityId", intent.id)
    }
}

/** POSTs to [path], set up by [block], on the caller's scope; the answer as text. */
internal class MineMessengerCancelFollowPost(
    private val path: String,
    private val tag: Any?,
    private val block: (BodyRequest) -> Unit
) : suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = scope.postString(path, tag, block)
}

/** The user no longer to follow. */
internal class MineMessengerCancelFollowRequest(private val cancelFollow: CancelFollow) : (BodyRequest) -> Unit {
    override fun invoke(request: BodyRequest) {
        request.json(mapOf("followeeId" to cancelFollow.followeeId))
    }
}

/** Debug log of a request's details. */
internal inline fun logd(message: () -> String) {
    LogUtils.d(message())
}
