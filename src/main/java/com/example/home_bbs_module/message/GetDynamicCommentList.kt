package com.example.home_bbs_module.message

/** action 0 loads root comments, 1 the replies of commentId. */
data class GetDynamicCommentList(
    val newsFeedId: Long,
    val action: Int,
    val current: Int,
    val commentId: Long? = null,
    val childCommentId: Long? = null,
    val length: Int = 0,
    val pageSize: Int = 10
)
