/*
 * A request for a reply to a comment. Each secondary constructor maps its own parameter names onto
 * the primary one, leaves position at -1 and drops the comment type and the target's name. The
 * first of them uses level as the target when replyUserId is null.
 */
package com.example.home_bbs_module.message

data class AddChildComment(
    val newsFeedId: Long,
    val content: String,
    val image: String? = null,
    val parentId: Long = 0,
    val replyUserId: Int = 0,
    val position: Int = -1
) {
    /* The forms of the comment helpers of other versions; a reply to a reply names its author. */

    constructor(
        newsFeedId: Long, commentContent: String, imageUrl: String?, commentType: Int, replyId: Long,
        replyUserId: Int?, level: Int = 0, replyNickName: String = ""
    ) : this(newsFeedId, commentContent, imageUrl, replyId, replyUserId ?: level)

    /**
     * A nonzero commentTargetUserId becomes the reply target; otherwise userId is used.
     */
    constructor(
        newsFeedId: Long, commentContent: String, commentImageUrl: String?, commentType: Int,
        parentCommentId: Long, userId: Int, commentTargetUserId: Int = 0, commentTargetUserName: String = ""
    ) : this(newsFeedId, commentContent, commentImageUrl, parentCommentId, if (commentTargetUserId != 0) commentTargetUserId else userId)

    /**
     * Likewise, a nonzero childToUserId wins over parentUserId.
     */
    constructor(
        newsFeedId: Long, content: String, photo: String?, isComment: Int?, parentId: Long,
        parentUserId: Int, childToUserId: Int = 0, childToUserName: String = ""
    ) : this(newsFeedId, content, photo, parentId, if (childToUserId != 0) childToUserId else parentUserId)
}
