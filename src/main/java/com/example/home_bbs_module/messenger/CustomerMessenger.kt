/*
 * Handles the user-relation intents. Each branch of onHandle runs one POST inside request. request
 * launches it in scopeNetLife, and its finally sends HideLoading with the error message or an
 * empty string. The page queries send the parsed bean straight back. Block and remove send a state
 * message only after the call returns. Every request sets the THINK_BBS converter through the
 * private bbs helper.
 */
package com.example.home_bbs_module.messenger

import androidx.lifecycle.scopeNetLife
import com.drake.net.Post
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.LikesListBean
import com.example.home_bbs_module.bean.MentionBean
import com.example.home_bbs_module.bean.NewFollowersBean
import com.example.home_bbs_module.message.BlockFans
import com.example.home_bbs_module.message.BlockFansStates
import com.example.home_bbs_module.message.GetLikes
import com.example.home_bbs_module.message.GetMention
import com.example.home_bbs_module.message.GetNewFollowers
import com.example.home_bbs_module.message.RemoveFans
import com.example.home_bbs_module.message.RemoveFansFollowersStates
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BLOCK_FANS
import com.evtavo.baisc.http.url.QUERY_MENTION
import com.evtavo.baisc.http.url.QUERY_NEW_FOLLOWERS
import com.evtavo.baisc.http.url.QUERY_USER_LIKE
import com.evtavo.baisc.http.url.REMOVE_USER_FOLLOWS_INFO
import kotlinx.coroutines.CoroutineScope

/** The user's relations: followers, likes and mentions received, blocking and removing followers. */
class CustomerMessenger : MviDispatcher<Any>() {

    override fun onHandle(intent: Any) {
        super.onHandle(intent)
        // An intent of any other type starts no request, so no HideLoading follows it.
        when (intent) {
            is BlockFans -> request {
                Post<String>(BLOCK_FANS) {
                    bbs()
                    // block false is sent as 1 and block true as 0. For example, BlockFans(7)
                    // sends toId 7 with block 1.
                    json("toId" to intent.toId, "block" to if (intent.block) 0 else 1)
                }.await()
                // The state is the negation of the intent's flag, so isBlockSuc is true after a
                // block. It is sent only if the POST did not throw.
                sendResult(BlockFansStates(!intent.block, intent.position))
            }
            is RemoveFans -> request {
                // The server's answer is ignored; an empty RemoveFansFollowersStates is the only
                // confirmation.
                Post<String>(REMOVE_USER_FOLLOWS_INFO) { bbs(); json("fansId" to intent.id) }.await()
                sendResult(RemoveFansFollowersStates())
            }
            is GetNewFollowers -> request {
                // pageSize is fixed at 30, and an empty followUserId is sent as the empty string.
                sendResult(Post<NewFollowersBean>(QUERY_NEW_FOLLOWERS) {
                    bbs()
                    json(
                        "pageNum" to intent.pageNum,
                        "pageSize" to 30,
                        "name" to intent.name,
                        "userId" to intent.followUserId
                    )
                }.await())
            }
            is GetMention -> request {
                // Only the page number varies; the page size is fixed at 30.
                sendResult(Post<MentionBean>(QUERY_MENTION) {
                    bbs()
                    json("pageNum" to intent.pageNum, "pageSize" to 30)
                }.await())
            }
            is GetLikes -> request {
                // userId is sent even when empty, together with a fixed page size of 30.
                sendResult(Post<LikesListBean>(QUERY_USER_LIKE) {
                    bbs()
                    json("pageNum" to intent.pageNum, "pageSize" to 30, "userId" to intent.userId)
                }.await())
            }
        }
    }

    private fun request(block: suspend CoroutineScope.() -> Unit) {
        // finally runs on success and failure alike. On success the throwable is null, so the
        // message is empty.
        scopeNetLife(block = block).finally { sendResult(HideLoading(it?.message ?: "")) }
    }

    /**
     * This is the same helper as in the other messengers: it swaps in the THINK_BBS converter.
     */
    private fun com.drake.net.request.BaseRequest.bbs() =
        setConverter(SerializationConverter1(ConverterEnum.THINK_BBS))
}
