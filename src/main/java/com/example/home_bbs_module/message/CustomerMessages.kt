package com.example.home_bbs_module.message

import com.example.home_bbs_module.bean.DynamicDetailBean
import com.example.home_bbs_module.bean.DynamicListBean

/** Blocks user [toId] ([block] false) or lifts the block ([block] true); [position] is the list row. */
data class BlockFans(val toId: Int, val block: Boolean = false, val position: Int = -1) {
    /** The form of the detail screens: [isBlock] true lifts the block. */
    constructor(fansId: Int?, isBlock: Boolean? = null, needScore: Boolean? = null) : this(fansId ?: 0, isBlock == true)
}

/** The answer to BlockFans: [isBlockSuc] when the user is now blocked. */
data class BlockFansStates(val isBlockSuc: Boolean, val position: Int = -1)

/** A page of the followers of [followUserId] (the signed-in user when empty), named like [name]. */
data class GetNewFollowers(val pageNum: Int, val name: String = "", val followUserId: String = "")

/** A page of the comments and mentions addressed to the signed-in user. */
data class GetMention(val pageNum: Int)

/** A page of the likes given to the posts of [userId] (the signed-in user when empty). */
data class GetLikes(val pageNum: Int, val userId: String = "")

/** Stops follower [id] from following the signed-in user. */
data class RemoveFans(val id: Int)

/** The follower was removed. */
class RemoveFansFollowersStates

/*
 * The requests of the detail screens of another version, as the messages DynamicMessenger
 * handles: taking a like back, unfollowing and the visibility of a post.
 */

/** Takes back the like of post (or comment, [isComments]) [id]. */
fun CancelLikeState(
    id: Long,
    type: Int,
    position: Int,
    isComments: Boolean,
    r: DynamicListBean.Record? = null,
    communityId: Int = -1,
    ownerId: Int = -1
) = CancelLike(id, isComments)

/** Unfollows user [id]. */
fun UnClickFollow(id: Int) = CancelFollow(id)

/** Who can see post [id]: [states] 1 everyone, 2 only the author. */
fun SetShareCondition(id: String, fileType: String, states: Int, needScore: Boolean = false) =
    SetDynamicStates(id.toLong(), states)

/** Who can see post [id]: [index] of the choice, 0 everyone, 1 only the author. */
fun DynamicUpdateVisibleStates(id: String, index: Int) = SetDynamicStates(id.toLong(), index + 1)

/** Saves the visibility chosen in [bean] (privacyLevel 0 everyone, 1 only the author). */
fun EditDynamic(bean: DynamicDetailBean) =
    SetDynamicStates(bean.fdNewsFeedContent.id, bean.fdNewsFeedContent.privacyLevel + 1)

/** A reply from the mentions list to comment [parentId] of post [newsFeedId] by [replyUserId]. */
fun ReplyComment(
    newsFeedId: Long,
    isReply: Boolean,
    replyUserId: Int,
    parentId: Long,
    commentId: Long,
    record: Any?,
    content: String = ""
) = AddChildComment(newsFeedId, content, null, parentId, replyUserId)
