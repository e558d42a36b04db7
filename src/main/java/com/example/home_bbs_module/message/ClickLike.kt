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
)
