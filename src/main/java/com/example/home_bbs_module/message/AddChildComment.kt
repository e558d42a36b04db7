package com.example.home_bbs_module.message

data class AddChildComment(
    val newsFeedId: Long,
    val content: String,
    val image: String? = null,
    val parentId: Long = 0,
    val replyUserId: Int = 0,
    val position: Int = -1
)
