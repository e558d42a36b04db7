/*
 * Turns community-related intent objects into HTTP calls and sends what comes back to the
 * observers of this dispatcher. onHandle picks a private handler by the intent's runtime type.
 * Each handler starts a request in a scopeNetLife coroutine, awaits it and passes the parsed bean,
 * the raw string or the original intent to sendResult. Most handlers also send HideLoading from a
 * finally block, so the loading state ends whether the request succeeds or fails.
 */
package com.example.home_bbs_module.messenger

import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.interceptor.RetryInterceptor
import com.example.home_bbs_module.bean.CategorizedTagsBean
import com.example.home_bbs_module.bean.ChangeCommunity
import com.example.home_bbs_module.bean.CommunalDetailBean
import com.example.home_bbs_module.bean.CommunalTaskListBean
import com.example.home_bbs_module.bean.CommunityPersionnelBean
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.JoinData
import com.example.home_bbs_module.bean.RecordData
import com.example.home_bbs_module.message.AddComunity
import com.example.home_bbs_module.message.AddFollowOrNotCommunity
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
import com.example.home_bbs_module.message.UpdateCommunity
import com.example.home_bbs_module.message.UpdateCommunityData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonSerializer
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_COMMUNITY_MANAGER_TASK
import com.evtavo.baisc.http.url.BBS_GET_COMMUNITY_TASK_LIST
import com.evtavo.baisc.http.url.BBS_GET_COMMUNITY_USERS_DETAIL
import com.evtavo.baisc.http.url.BBS_JOIN_COMMUNITY
import com.evtavo.baisc.http.url.BBS_JOIN_COMMUNITY_FOR_OTHER
import com.evtavo.baisc.http.url.BBS_OPERATION_COMMUNITY_USER
import com.evtavo.baisc.http.url.BBS_QUERT_COMMUNITY_NEWS_FEED_PAGE
import com.evtavo.baisc.http.url.BBS_QUERY_COMMUNITY_INFO
import com.evtavo.baisc.http.url.BBS_QUERY_COMMUNITY_LIST
import com.evtavo.baisc.http.url.BBS_QUERY_HASHTAG_INFO
import com.evtavo.baisc.http.url.BBS_QUERY_RANKING_COMMUNITY_PAGE
import com.evtavo.baisc.http.url.BBS_UPDATE_COMMUNITY_INFO
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import org.json.JSONObject

/**
 * Dispatcher with Any as its intent type; its results are an open mix of beans, strings, intents
 * and HideLoading that observers must tell apart by type.
 */
class CommunalMessenger : MviDispatcher<Any>() {

    /**
     * Runs the base handling first, then routes the intent; a type with no branch in the when is
     * ignored without error.
     */
    override fun onHandle(intent: Any) {
        super.onHandle(intent)
        when (intent) {
            is QueryHashtags -> {
                queryHashtags(intent)
            }

            is QueryCommunityList -> {
                queryCommunityList(intent)
            }

            is JoinCommunity -> {
                joinCommunity(intent)
            }

            is SecedeCommunity -> {
                secedeCommunity(intent)
            }

            is AddFollowOrNotCommunity -> {
                addFollowOrNotCommunity(intent)
            }

            is AddComunity -> {
                addCommunityInfo(intent)
            }

            is QueryCommunityNewsFeedPage -> {
                queryCommunityNewsFeedPage(intent)
            }

            is QueryCommunitInfo -> {
                queryCommunityInfo(intent)
            }

            is UpdateCommunity -> {
                updateCommunityInfo(intent)
            }

            is GetCommunityTaskList -> {
                getCommunityTaskList(intent)
            }

            is ManagerTask -> {
                managerTask(intent)
            }

            is GetCommunityUsersDetail -> {
                getCommunityUsersDetail(intent)
            }

            is OperationUser -> {
                operationUser(intent)
            }

        }
    }

    /**
     * 创建社群
     * */
    private fun addCommunityInfo(intent: AddComunity) = scopeNetLife {
        // The request is built and sent by addCommunityInfoRequest, which receives this messenger
        // so it can send results itself.
        addCommunityInfoRequest(intent, this@CommunalMessenger)
    }.catch {
        // On failure, a community_interaction event with community_create_status set to "1" is
        // uploaded at once, and the error text is sent as HideLoading.
        val map = StatisticsUtils.getInstance().dataJsonBaseParams
        map["community_create_status"] = "1"
        StatisticsUtils.getInstance().clickAndUploadNow("community_interaction", map, StatisticsState.SYSTEM_TYPE)
        sendResult(HideLoading(it.message ?: ""))
    }.finally {
        // The finally block also runs after the catch, so a failure sends HideLoading twice, and a
        // success sends it with an empty message because it is null.
        sendResult(HideLoading(it?.message ?: ""))
    }

    /**
     * 查询社群信息
     * */
    private fun queryCommunityInfo(intent: QueryCommunitInfo) = scopeNetLife {
        // This handler has no catch or finally, so nothing is sent on failure, not even
        // HideLoading.
        val res: CommunalDetailBean = Post<CommunalDetailBean>(BBS_QUERY_COMMUNITY_INFO) {
            queryCommunityInfoResponse(intent)
        }.await()
        sendResult(res)
    }

    /**
     * 编辑社群信息
     * */
    private fun updateCommunityInfo(intent: UpdateCommunity) =
        scopeNetLife {
            val res = Post<String>(BBS_UPDATE_COMMUNITY_INFO) {
                setClient {
                    // The client retries the request up to 3 times before the await fails.
                    addInterceptor(RetryInterceptor(3))
                }
                // Optional fields are sent only when present; for example, an empty brief with a
                // name of "A" sends name, id and any other set fields, but no brief.
                if (intent.files.isNotEmpty())
                    param("images", intent.files)
                // Any uploadType other than "1" or "2" is dropped, so the request carries no
                // uploadType at all.
                if (intent.uploadType == "1" || intent.uploadType == "2")
                    param("uploadType", intent.uploadType)
                if (!intent.updateCommunityData.brief.isNullOrEmpty())
                    param("brief", intent.updateCommunityData.brief)
                if (!intent.updateCommunityData.name.isNullOrEmpty())
                    param("name", intent.updateCommunityData.name)
                // id is the only field that is always sent.
                param("id", intent.updateCommunityData.id)
                setConverter(SerializationConverter1(ConverterEnum.THINK_BBS))
            }.await()
            // Success is decided by the JSON field code being "1", and the intent itself is
            // returned so the caller can apply its own changes. Any other code, and any error
            // swallowed by the empty catch, sends nothing.
            if (JSONObject(res).optString("code") == "1") {
                sendResult(intent)
            }
        }.catch {
        }

    /**
     * Serializes the data to JSON with a Gson adapter that writes only non-empty string fields, in
     * the order listed. For example, id "7", name "Tea" and every other field empty give
     * {"id":"7","name":"Tea"}.
     */
    private fun buildUserParams(data: UpdateCommunityData): String {
        val gson = GsonBuilder()
            .registerTypeAdapter(
                UpdateCommunityData::class.java,
                JsonSerializer<UpdateCommunityData> { src, _, _ ->
                    JsonObject().apply {
                        if (src.newsFeedId.isNotEmpty()) {
                            addProperty("newsFeedId", src.newsFeedId)
                        }
                        if (src.id.isNotEmpty()) {
                            addProperty("id", src.id)
                        }
                        if (src.name.isNotEmpty()) {
                            addProperty("name", src.name)
                        }
                        if (src.brief.isNotEmpty()) {
                            addProperty("brief", src.brief)
                        }
                        if (src.iconUrl.isNotEmpty()) {
                            addProperty("iconUrl", src.iconUrl)
                        }
                        if (src.bgUrl.isNotEmpty()) {
                            addProperty("bgUrl", src.bgUrl)
                        }
                        if (src.userTotal.isNotEmpty()) {
                            addProperty("userTotal", src.userTotal)
                        }
                        if (src.newsTotal.isNotEmpty()) {
                            addProperty("newsTotal", src.newsTotal)
                        }
                        if (src.createId.isNotEmpty()) {
                            addProperty("createId", src.createId)
                        }
                        if (src.createName.isNotEmpty()) {
                            addProperty("createName", src.createName)
                        }
                    }
                }
            )
            .create()
        return gson.toJson(data)
    }

    private fun queryCommunityList(intent: QueryCommunityList) = scopeNetLife {
        var url = BBS_QUERY_COMMUNITY_LIST
        // Types 2 and 10001 go to the ranking endpoint. Every other type uses the plain list
        // endpoint with the same request builder.
        if (intent.type == 2 || intent.type == 10001) {
            url = BBS_QUERY_RANKING_COMMUNITY_PAGE
        }
        val res: RecordData =
            Post<RecordData>(url) {
                queryCommunityListResponse(intent)
            }.await()
        sendResult(res)
    }.finally {
        // HideLoading with an empty message is sent after both success and failure.
        sendResult(HideLoading(""))
    }

    private fun queryHashtags(intent: QueryHashtags) = scopeNetLife {
        val res = Get<String>(BBS_QUERY_HASHTAG_INFO) {
            queryHashtagsResponse(intent)
        }.await()
        // The body is read as a string and parsed by hand, so the code check happens on the parsed
        // bean. Results are sent only when code is "0".
        val data = Gson().fromJson(res, CategorizedTagsBean::class.java)
        if (data.code == "0") {
            sendResult(data)
        }
    }.finally {
        sendResult(HideLoading(""))
    }

    private fun joinCommunity(intent: JoinCommunity) = scopeNetLife {
        val res = Get<String>(BBS_JOIN_COMMUNITY) {
            joinCommunityResponse(intent)
        }.await()

        // Join success is code "0", unlike the update handler, which expects "1". On success, the
        // list position is sent so the caller can update that row, and a ChangeCommunity with
        // isJoin true is posted for other listeners.
        val code = JSONObject(res).optString("code")
        if (code == "0") {
            sendResult(JoinData(intent.position))
            ChangeCommunity(id = intent.id.toString(), isJoin = true).post()
        }
    }.finally {
        sendResult(HideLoading(""))
    }

    private fun secedeCommunity(intent: SecedeCommunity) = scopeNetLife {
        // secedeCommunityRequest does the request and result handling. This handler only adds
        // HideLoading once it finishes.
        secedeCommunityRequest(intent, this@CommunalMessenger)
    }.finally {
        sendResult(HideLoading(""))
    }

    private fun addFollowOrNotCommunity(intent: AddFollowOrNotCommunity) = scopeNetLife {
        val res: DynamicListBean = Post<DynamicListBean>(BBS_JOIN_COMMUNITY_FOR_OTHER) {
            setClient {
                addInterceptor(RetryInterceptor(3))
            }
            // The three ids go as a JSON body. Null values are placed in the map as they are.
            val map = hashMapOf<String, Any?>()
            map["newsFeedId"] = intent.newsFeedId
            map["communityId"] = intent.communityId
            map["userId"] = intent.userId
            setConverter(SerializationConverter1(ConverterEnum.THINK_BBS))
            // The parsed response is not used, and the empty catch swallows failures, so observers
            // get no signal of any kind.
            json(map)
        }.await()
    }.catch {
    }

    private fun queryCommunityNewsFeedPage(intent: QueryCommunityNewsFeedPage) = scopeNetLife {
        val res: DynamicListBean = Post<DynamicListBean>(BBS_QUERT_COMMUNITY_NEWS_FEED_PAGE) {
            queryCommunityNewsFeedPageResponse(intent)
        }.await()
        // Like queryCommunityInfo, there is no catch or finally, so a failure sends nothing.
        sendResult(res)
    }

    private fun getCommunityTaskList(intent: GetCommunityTaskList) = scopeNetLife {
        val res: CommunalTaskListBean = Get<CommunalTaskListBean>(BBS_GET_COMMUNITY_TASK_LIST) {
            getCommunityTaskListResponse(intent)
        }.await()
        sendResult(res)
    }.finally {
        sendResult(HideLoading(""))
    }

    private fun managerTask(intent: ManagerTask) = scopeNetLife {
        val res: String = Get<String>(BBS_COMMUNITY_MANAGER_TASK) {
            managerTaskResponse(intent)
        }.await()
        // The raw response string is sent without checking its code, so observers receive it as a
        // String result.
        sendResult(res)
    }

    private fun getCommunityUsersDetail(intent: GetCommunityUsersDetail) = scopeNetLife {
        val res: CommunityPersionnelBean = Post<CommunityPersionnelBean>(BBS_GET_COMMUNITY_USERS_DETAIL) {
            getCommunityUsersDetailResponse(intent)
        }.await()
        sendResult(res)
    }

    private fun operationUser(intent: OperationUser) = scopeNetLife {
        val res: String = Post<String>(BBS_OPERATION_COMMUNITY_USER) {
            operationUserResponse(intent)
        }.await()
        // The intent is sent back once the request completes without throwing. The response body
        // is ignored, so a server-side rejection still looks like success to observers.
        sendResult(intent)
    }

}
