package com.example.home_bbs_module.message

/** A like of a dynamic (isComments false) or of a comment, with the score the user picked. */
data class ClickLike(
    val id: Long,
    val newsFeedId: Long,
    val fraction: Int,
    val position: Int,
    val isComments: Boolean,
    val communityId: Int = -1,
    val communityCreateId: Int = -1,
    val pCreateId: Int = -1,
    val createId: Int = -1
) {
    /** The form of the picture detail screen: the score is [thumbType], the post [feedsId]. */
    constructor(
        id: Long,
        feedsId: Long,
        thumbType: Int,
        position: Int,
        isComments: Boolean?,
        reviewersId: Int? = null,
        communityId: Int = -1,
        ownerId: Int = -1,
        authorUserId: Int = -1
    ) : this(id, feedsId, thumbType, position, isComments == true, communityId, ownerId, reviewersId ?: -1, authorUserId)

    /** The form of the article detail screen for a comment by [createUserId]. */
    constructor(id: Long, newsFeedId: Long, fraction: Int, position: Int, isComments: Boolean?, createUserId: Int) :
        this(id, newsFeedId, fraction, position, isComments == true, pCreateId = createUserId)

    /** The form of the article detail screen for a post in community [spaceId]. */
    constructor(
        objId: Long,
        newsFeedId: Long,
        fraction: Int,
        position: Int,
        isComments: Boolean?,
        spaceId: Int = -1,
        communityCreatorId: Int = -1,
        newsFeedUserId: Int = -1
    ) : this(objId, newsFeedId, fraction, position, isComments == true, spaceId, communityCreatorId, -1, newsFeedUserId)

    /** The form with the score the post had ([points]) and the kind of like ([type]). */
    constructor(
        id: Long, newsFeedId: Long, fraction: Int, position: Int, isComments: Boolean,
        communityId: Int, communityCreateId: Int, createId: Int, type: Long, points: Int
    ) : this(id, newsFeedId, fraction, position, isComments, communityId, communityCreateId, -1, createId)
}
