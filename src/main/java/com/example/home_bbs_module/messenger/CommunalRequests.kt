/*
 * Fills in the requests for the community intents. Each extension on a BodyRequest or UrlRequest
 * first sets the THINK_BBS serialization converter. It then copies the intent's fields into a JSON
 * body or into query parameters. Two suspend functions, one to create a community and one to leave
 * it, run their own request and read the raw answer as a JSONObject. They report through the
 * messenger only when the code is "0". None of the functions keeps state.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest
import com.example.home_bbs_module.bean.ChangeCommunity
import com.example.home_bbs_module.bean.SecedeData
import com.example.home_bbs_module.message.AddComunity
import com.example.home_bbs_module.message.GetCommunityTaskList
import com.example.home_bbs_module.message.GetCommunityUsersDetail
import com.example.home_bbs_module.message.JoinCommunity
import com.example.home_bbs_module.message.ManagerTask
import com.example.home_bbs_module.message.OperationUser
import com.example.home_bbs_module.message.QueryCommunitInfo
import com.example.home_bbs_module.message.QueryCommunityList
import com.example.home_bbs_module.message.QueryCommunityNewsFeedPage
import com.example.home_bbs_module.message.QueryHashtags
import com.example.home_bbs_module.message.SecedeCommunity
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_ADD_COMUNITY_INFO
import com.evtavo.baisc.http.url.BBS_SECEDE_COMMUNITY
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

/* The parameters of the community requests of CommunalMessenger. */

private fun com.drake.net.request.BaseRequest.bbs() = setConverter(SerializationConverter1(ConverterEnum.THINK_BBS))

/**
 * keyword goes out as keyWord and id as hashtagsId; pageSize is 30 unless the intent sets another.
 */
fun BodyRequest.queryCommunityListResponse(intent: QueryCommunityList) {
    // The converter is set before the body, so every answer here is parsed with THINK_BBS.
    bbs()
    json(
        "keyWord" to intent.keyword,
        "hashtagsId" to intent.id,
        "type" to intent.type,
        "pageNum" to intent.pageNum,
        "pageSize" to intent.pageSize
    )
}

/**
 * Nothing from the intent is sent; only the converter is set.
 */
fun UrlRequest.queryHashtagsResponse(intent: QueryHashtags) {
    bbs()
}

/**
 * position is not sent; only the id travels, as the communityId query.
 */
fun UrlRequest.joinCommunityResponse(intent: JoinCommunity) {
    bbs()
    addQuery("communityId", intent.id)
}

/**
 * The whole id list is sent under the one key ids.
 */
fun BodyRequest.queryCommunityInfoResponse(intent: QueryCommunitInfo) {
    bbs()
    json("ids" to intent.ids)
}

/**
 * id and type are passed as the strings the intent holds.
 */
fun BodyRequest.queryCommunityNewsFeedPageResponse(intent: QueryCommunityNewsFeedPage) {
    bbs()
    json("id" to intent.id, "type" to intent.type, "pageNum" to intent.pageNum, "pageSize" to intent.pageSize)
}

/**
 * This has the same query shape as joinCommunityResponse and managerTaskResponse: communityId
 * only.
 */
fun UrlRequest.getCommunityTaskListResponse(intent: GetCommunityTaskList) {
    bbs()
    addQuery("communityId", intent.id)
}

fun UrlRequest.managerTaskResponse(intent: ManagerTask) {
    bbs()
    addQuery("communityId", intent.id)
}

/**
 * current becomes pageNum, and keyword (which defaults to keyWord) is sent as keyWord. State 1 is
 * the default.
 */
fun BodyRequest.getCommunityUsersDetailResponse(intent: GetCommunityUsersDetail) {
    bbs()
    json(
        "communityId" to intent.id,
        "name" to intent.name,
        "pageNum" to intent.current,
        "state" to intent.state,
        "keyWord" to intent.keyword
    )
}

/**
 * position stays on the client. A value built with the three-argument constructor sends
 * communityId 0.
 */
fun BodyRequest.operationUserResponse(intent: OperationUser) {
    bbs()
    json("communityId" to intent.id, "userId" to intent.userId, "type" to intent.type)
}

/** Creates the community; the intent comes back with the new id. */
suspend fun CoroutineScope.addCommunityInfoRequest(intent: AddComunity, messenger: CommunalMessenger) {
    // A form request: name and equipment are sent as fields and the files are sent under images.
    val res = Post<String>(BBS_ADD_COMUNITY_INFO) {
        bbs()
        param("name", intent.data.name)
        param("equipment", intent.data.equipment)
        param("images", intent.files)
    }.await()
    // The raw string is parsed here, so a body that is not JSON throws before any result is sent.
    val json = JSONObject(res)
    if (json.optString("code") == "0") {
        // If the data object or its id is missing, communityId is left at 0.
        intent.communityId = json.optJSONObject("data")?.optInt("id") ?: 0
        // A fresh base map gets community_create_status "0" and is uploaded at once as a
        // community_interaction event, before the intent goes back.
        val map = StatisticsUtils.getInstance().dataJsonBaseParams
        map["community_create_status"] = "0"
        StatisticsUtils.getInstance().clickAndUploadNow("community_interaction", map, StatisticsState.SYSTEM_TYPE)
        messenger.sendResult(intent)
    }
}

/** Leaves the community; the list row at the intent's position is told. */
suspend fun CoroutineScope.secedeCommunityRequest(intent: SecedeCommunity, messenger: CommunalMessenger) {
    val res = Get<String>(BBS_SECEDE_COMMUNITY) {
        bbs()
        addQuery("communityId", intent.id)
    }.await()
    // Any code other than "0" ends quietly: no result is sent and no ChangeCommunity is posted.
    if (JSONObject(res).optString("code") == "0") {
        // The result carries only the intent's position (default -1). ChangeCommunity then posts
        // the id with false.
        messenger.sendResult(SecedeData(intent.position))
        ChangeCommunity(intent.id.toString(), false).post()
    }
}
