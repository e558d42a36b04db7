package com.example.home_bbs_module.message

/** Topics named like [topicName]; [type] / [topicSearchType] 1 is the hot list. */
data class GetTopic(
    val topicName: String = "",
    val curPage: Int = 1,
    val pageSize: Int = 30,
    val topicSearchType: Int = 0,
    val pageNum: Int = curPage,
    val type: Int = topicSearchType
)

data class CreateTopic(val topicName: String)

/** Users whose nickname contains [nickName]. */
data class GetUser(val nickName: String)

/** The communities the user joined, named like [name]. */
data class GetCommunity(val name: String, val pageNum: Int)

class UserOperationCheck

data class GetUserIntegral(val pageNum: Int, val pageSize: Int = 30)
