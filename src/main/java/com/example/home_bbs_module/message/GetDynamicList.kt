/*
 * A page request of dynamics; getDynamicListBlock picks the endpoint from type.
 */
package com.example.home_bbs_module.message

data class GetDynamicList(
    val keyword: String,
    val type: Int,
    val pageNum: Int,
    val pageSize: Int = 30,
    val searchTopicName: String = "",
    val communityId: Int = -1
)
