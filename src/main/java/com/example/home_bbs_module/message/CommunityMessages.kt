package com.example.home_bbs_module.message

import java.io.File

/** A page of communities: type 1 all (or of tag [id]), 2 ranking, 3 search by [keyword]. */
data class QueryCommunityList(
    val keyword: String,
    val id: String,
    val type: Int,
    val pageNum: Int,
    val pageSize: Int = 30
)

/** The hot hashtags (community categories). */
class QueryHashtags

data class JoinCommunity(val id: Int, val position: Int = -1)

data class SecedeCommunity(val id: Int, val position: Int = -1)

data class AddComunityData(val name: String, val equipment: String)

/** Creates a community; the answer comes back as this intent with [communityId] set. */
data class AddComunity(val data: AddComunityData, val files: List<File>) {
    var communityId: Int = 0
}

data class QueryCommunitInfo(val ids: List<Int>)

/** Only the non-empty fields are changed on the server. */
data class UpdateCommunityData(
    val newsFeedId: String = "",
    val id: String = "",
    val name: String = "",
    val brief: String = "",
    val iconUrl: String = "",
    val bgUrl: String = "",
    val userNum: String = "",
    val newsNum: String = "",
    val join: Boolean = false,
    val createId: String = "",
    val createName: String = ""
) {
    val userTotal get() = userNum
    val newsTotal get() = newsNum
}

/** [images] are sent with [type] "1" (icon) or "2" (background). */
data class UpdateCommunity(
    val updateCommunityData: UpdateCommunityData,
    val images: List<File> = emptyList(),
    val type: String = ""
) {
    val files get() = images
    val uploadType get() = type
}

data class QueryCommunityNewsFeedPage(val id: String, val type: String, val pageNum: Int, val pageSize: Int = 30)

data class GetCommunityTaskList(val id: Int)

data class ManagerTask(val id: Int)

/** Members of community [id]; [state] 1 members, 2 blocked. */
data class GetCommunityUsersDetail(
    val id: Int,
    val name: String,
    val current: Int,
    val state: Int = 1,
    val keyWord: String = "",
    val keyword: String = keyWord
)

/** Operation [type] on member [userId] of community [id]: 0 remove, 1 make creator, 2 block or unblock. */
data class OperationUser(val id: Int, val userId: Int, val type: Int, val position: Int) {
    constructor(userId: Int, type: Int, position: Int) : this(0, userId, type, position)
}
