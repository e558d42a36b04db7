package com.belrelix.dollarfix.df51.mine.scene.messenger

import androidx.lifecycle.scopeNetLife
import com.blankj.utilcode.util.LogUtils
import com.belrelix.dollarfix.df51.mine.bean.AllMedalBean
import com.belrelix.dollarfix.df51.mine.bean.BlockedAccountBean
import com.belrelix.dollarfix.df51.mine.bean.MineCommunityBean
import com.belrelix.dollarfix.df51.mine.bean.MineFollowUserInfoBean
import com.belrelix.dollarfix.df51.mine.bean.PushUserInfoBean
import com.belrelix.dollarfix.df51.mine.bean.PushCommunityBean
import com.belrelix.dollarfix.df51.mine.bean.MineCountBean
import com.belrelix.dollarfix.df51.mine.bean.MineDynamicListBean
import com.belrelix.dollarfix.df51.mine.bean.MineUserMedalBean
import com.belrelix.dollarfix.df51.mine.bean.UserBaseInfoBean
import com.belrelix.dollarfix.df51.mine.bean.UserDetailBean
import com.belrelix.dollarfix.df51.mine.bean.UserInfoBean
import com.belrelix.dollarfix.df51.mine.bean.UserPointsBean
import com.belrelix.dollarfix.df51.mine.bean.VerifyCodeBean
import com.belrelix.dollarfix.df51.mine.scene.message.BlockedAccountList
import com.belrelix.dollarfix.df51.mine.scene.message.CancelFollow
import com.belrelix.dollarfix.df51.mine.scene.message.ClickFollow
import com.belrelix.dollarfix.df51.mine.scene.message.ForgetPassword
import com.belrelix.dollarfix.df51.mine.scene.message.GetDynamicList
import com.belrelix.dollarfix.df51.mine.scene.message.GetFollowUserInfo
import com.belrelix.dollarfix.df51.mine.scene.message.GetPushUserInfo
import com.belrelix.dollarfix.df51.mine.scene.message.GetMyFocosCommunity
import com.belrelix.dollarfix.df51.mine.scene.message.GetPushCommunityInfo
import com.belrelix.dollarfix.df51.mine.scene.message.GetAllMedalList
import com.belrelix.dollarfix.df51.mine.scene.message.GetSystemMsgPage
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserBaseInfo
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserInfo
import com.belrelix.dollarfix.df51.mine.scene.message.GetUserMedalList
import com.belrelix.dollarfix.df51.mine.scene.message.JoinCommunity
import com.belrelix.dollarfix.df51.mine.scene.message.QueryCertification
import com.belrelix.dollarfix.df51.mine.scene.message.QueryUserDetail
import com.belrelix.dollarfix.df51.mine.scene.message.QueryUserNumberCount
import com.belrelix.dollarfix.df51.mine.scene.message.QueryUserPoints
import com.belrelix.dollarfix.df51.mine.scene.message.SecedeCommunity
import com.belrelix.dollarfix.df51.mine.scene.message.SendVerifyCodeByEmail
import com.belrelix.dollarfix.df51.mine.scene.message.SetCertification
import com.belrelix.dollarfix.df51.mine.scene.message.UpdateUserInfo
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.message.FollowState
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import com.drake.net.Get
import com.drake.net.Post
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.http.converter.ConverterEnum
import com.evtavo.baisc.http.converter.SerializationConverter1
import com.evtavo.baisc.http.url.BBS_CLICK_FOLLOW
import com.evtavo.baisc.http.url.BBS_GET_BLOCKED_ACCOUNT
import com.evtavo.baisc.http.url.BBS_GET_DYNAMIC_LIST
import com.evtavo.baisc.http.url.BBS_GET_FOLLOW_USER_INFO
import com.evtavo.baisc.http.url.BBS_GET_PUSH_USER_INFO
import com.evtavo.baisc.http.url.BBS_GET_MY_FOUCS_COMMUNITY
import com.evtavo.baisc.http.url.BBS_GET_PUSH_COMMUNITY
import com.evtavo.baisc.http.url.BBS_GET_REPUTATION_LEVEL_LIST
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.http.url.BBS_GET_SYSTEM_MSG
import com.evtavo.baisc.http.url.BBS_GET_USER_INFO
import com.evtavo.baisc.http.url.BBS_GET_USER_MEDAL_LIST
import com.evtavo.baisc.http.url.BBS_QUERY_USER_CERTIFICATION
import com.evtavo.baisc.http.url.BBS_QUERY_USER_DETAIL
import com.evtavo.baisc.http.url.BBS_QUERY_USER_POINTS_INFO
import com.evtavo.baisc.http.url.GET_USER_BASE_INFO
import com.evtavo.baisc.http.url.QUERY_USER_INFO_COUNT
import com.evtavo.baisc.http.url.BBS_RESET_PASSWORD
import com.evtavo.baisc.http.url.BBS_SEND_EMAIL_CODE
import com.evtavo.baisc.http.url.BBS_SET_USER_CERTIFICATION
import com.evtavo.baisc.http.url.BBS_UPDATE_USER_INFO
import com.evtavo.baisc.http.url.BBS_UPLOAD_FILE

/**
 * The "me" screens' requests: a message in, the server's answer out as its bean.
 */
class MineMessenger : MviDispatcher<Any>() {

    /**
     * Each branch launches its own coroutine, so several requests can run at once and their
     * answers come back in the order they finish, not the order they were sent.
     */
    override fun onHandle(intent: Any) {
        when (intent) {
            is SendVerifyCodeByEmail -> scopeNetLife {
                // The failure path answers with a VerifyCodeBean that holds only the error
                // message, so the screen receives the same type whether the call worked or not.
                sendResult(Post<VerifyCodeBean>(BBS_SEND_EMAIL_CODE) {
                    json(mapOf("email" to intent.email, "type" to intent.type))
                }.await())
            }.catch { sendResult(VerifyCodeBean(message = it.message)) }

            is GetUserInfo -> scopeNetLife {
                // On failure the Throwable itself is sent as the result, so a listener has to be
                // ready for a non-bean value on this path.
                sendResult(Get<UserInfoBean>(BBS_GET_USER_INFO) {
                    converter = SerializationConverter1(ConverterEnum.THINK_BBS)
                }.await())
            }.catch { sendResult(it) }

            // The pictures first (their URLs become the avatar and background), then the fields;
            // answered with the request itself, or HideLoading with the failure.
            is UpdateUserInfo -> scopeNetLife {
                // An empty path gives null, and the filter further down then drops that field, so
                // the server keeps the current picture. The URL is read from data.records[0] of
                // the upload answer; an answer without it throws, which ends in HideLoading.
                suspend fun upload(path: String) = if (path.isEmpty()) null else JSONObject(Post<String>(BBS_UPLOAD_FILE) {
                    param("file", File(path))
                }.await()).getJSONObject("data").getJSONArray("records").getString(0)
                // The two uploads run one after the other. If the avatar upload fails, the
                // background is not uploaded and no fields are posted.
                val avatar = upload(intent.avatarPath)
                val bg = upload(intent.bgPath)
                // The uploaded URLs are merged with the profile fields; a null here means "leave
                // unchanged".
                val fields = with(intent.data) {
                    mapOf("userId" to userId, "name" to name, "bio" to bio, "sex" to sex, "job" to job, "birthday" to birthday, "avatar" to avatar, "bg" to bg)
                }
                val answer = JSONObject(Post<String>(BBS_UPDATE_USER_INFO) {
                    // Null values are removed before sending, so those keys never reach the
                    // server. For example, name "Ann" with every other optional field null and no
                    // pictures sends only userId and name.
                    json(fields.filterValues { it != null })
                }.await())
                // A code other than "0" is turned into a failure that carries the server's msg.
                // optString gives an empty string when code is missing, so that case fails as
                // well.
                if (answer.optString("code") != "0") throw IllegalStateException(answer.optString("msg"))
                // the Me tab shows the name of the local user row
                intent.data.name?.let { EvtaVoDBManager.getDb().userInfoDao.setUserName(it) }
                // This runs only after the server accepted the change and the local name was
                // stored. The request itself is the answer, so the screen can tell which change
                // succeeded.
                sendResult(intent)
            }.catch { sendResult(HideLoading(it.message.orEmpty())) }

            is QueryUserNumberCount -> query<MineCountBean>(QUERY_USER_INFO_COUNT, "userId" to intent.userId)
            is GetUserMedalList -> scopeNetLife {
                // isMySelf is true exactly when no userId was given, that is, when the medals are
                // the signed-in user's. A failure here is only logged.
                sendResult(bbsGet<MineUserMedalBean>(BBS_GET_USER_MEDAL_LIST, "userId" to intent.userId).apply { isMySelf = intent.userId.isEmpty() })
            }.catch { LogUtils.e(it) }
            is GetAllMedalList -> query<AllMedalBean>(BBS_GET_REPUTATION_LEVEL_LIST)
            is GetUserBaseInfo -> query<UserBaseInfoBean>(GET_USER_BASE_INFO, "userId" to intent.userId)
            is QueryUserPoints -> query<UserPointsBean>(BBS_QUERY_USER_POINTS_INFO, "type" to intent.type)
            is QueryUserDetail -> query<UserDetailBean>(BBS_QUERY_USER_DETAIL, "userId" to intent.userId)
            is GetSystemMsgPage -> scopeNetLife {
                // The JSON body asks for page [page] with 10 rows, and the answer is parsed with
                // the THINK_BBS converter.
                sendResult(MineMessengerSystemMsgPost(BBS_GET_SYSTEM_MSG, null) {
                    it.converter = SerializationConverter1(ConverterEnum.THINK_BBS)
                    it.json(mapOf("pageNum" to intent.page, "pageSize" to 10))
                }.invoke(this))
            }

            is BlockedAccountList -> query<BlockedAccountBean>(BBS_GET_BLOCKED_ACCOUNT, "pageNum" to intent.page, "pageSize" to 10)
            is GetPushCommunityInfo -> query<PushCommunityBean>(BBS_GET_PUSH_COMMUNITY, "pageNum" to intent.page, "pageSize" to 10)
            is GetMyFocosCommunity ->
                query<MineCommunityBean>(BBS_GET_MY_FOUCS_COMMUNITY, "pageNum" to intent.page, "pageSize" to 10, "name" to intent.name)

            is GetFollowUserInfo -> query<MineFollowUserInfoBean>(BBS_GET_FOLLOW_USER_INFO,
                "pageNum" to intent.page, "pageSize" to 10, "name" to intent.name, "userId" to intent.userId)
            // the "my posts" query of the community feeds
            is GetDynamicList -> scopeNetLife {
                // Pages here hold up to 30 posts, unlike the 10 rows of the other paged lists in
                // this class. The "self" query type restricts the results to the user's own posts.
                sendResult(Post<MineDynamicListBean>(BBS_GET_DYNAMIC_LIST) {
                    converter = SerializationConverter1(ConverterEnum.THINK_BBS)
                    json(mapOf("pageNum" to intent.page, "pageSize" to 30, "queryType" to "self"))
                }.await())
            }
            is GetPushUserInfo -> query<PushUserInfoBean>(BBS_GET_PUSH_USER_INFO, "pageNum" to intent.page, "pageSize" to 10)
            is ClickFollow -> scopeNetLife {
                // The server's answer text is not read; any POST that completes counts as a
                // follow.
                Post<String>(BBS_CLICK_FOLLOW) { json(mapOf("followeeId" to intent.id)) }.await()
                // The FollowState event goes out only after the server call returned, so other
                // screens listening on EventBus never show a follow that failed. It is posted
                // before the direct answer.
                EventBus.getDefault().post(FollowState(true, true, intent.id))
                sendResult(intent)
            }.catch { sendResult(HideLoading(it.message.orEmpty())) }
            is CancelFollow -> scopeNetLife(block = MineMessengerCancelFollow(intent, this))
                .catch { sendResult(HideLoading(it.message.orEmpty())) }

            is JoinCommunity -> scopeNetLife(block = MineMessengerJoinCommunity(intent, this))
            is SecedeCommunity -> scopeNetLife { MineMessengerSecedeCommunity(intent, this@MineMessenger).run(this) }

            // Answered with the server's JSON: code 0 when the password was set.
            is ForgetPassword -> scopeNetLife {
                // The raw answer text is passed through. The failure path builds JSON of the same
                // shape with code -1 and the error message, so the screen parses one format in
                // both cases.
                sendResult(Post<String>(BBS_RESET_PASSWORD) {
                    json(mapOf("email" to intent.email, "code" to intent.verifiableCode, "password" to intent.password))
                }.await())
            }.catch { sendResult(JSONObject().put("code", -1).put("message", it.message).toString()) }

            is QueryCertification -> scopeNetLife {
                // The request is first set up by MineMessengerCertificationRequest, and then the
                // userId parameter is added.
                sendResult(MineMessengerCertificationGet(BBS_QUERY_USER_CERTIFICATION, null) {
                    MineMessengerCertificationRequest(it)
                    it.param("userId", intent.userId)
                }.invoke(this))
            }.catch { sendResult(HideLoading(it.message.orEmpty())) }

            is SetCertification -> scopeNetLife {
                // The answer text is not read. Once the POST completes, the screen receives only
                // HideLoading to close its progress view.
                Post<String>(BBS_SET_USER_CERTIFICATION, block = SetCertificationRequest(intent)).await()
                sendResult(HideLoading(""))
            }.catch { sendResult(HideLoading(it.message.orEmpty())) }

            else -> handleAuth(intent)
        }
    }

    /** A GET of the community host, answered with its data as [T]. */
    private suspend inline fun <reified T> CoroutineScope.bbsGet(url: String, vararg params: Pair<String, Any?>): T =
        Get<T>(url) {
            // Null and empty-string values are skipped, so a default userId of "" leaves the
            // parameter off entirely. For example, GetMyFocosCommunity(2) sends only pageNum=2 and
            // pageSize=10.
            params.forEach { (k, v) -> if (v != null && v != "") param(k, v.toString()) }
            converter = SerializationConverter1(ConverterEnum.THINK_BBS)
        }.await()

    /** Sends the answer of [bbsGet] on; a failure (of a session that ended meanwhile, say) is logged and answers nothing. */
    private inline fun <reified T> query(url: String, vararg params: Pair<String, Any?>) {
        // The cast to Any lets a reified T, which could be nullable, be passed to sendResult. A
        // failure is logged and no answer is sent.
        scopeNetLife { sendResult(bbsGet<T>(url, *params) as Any) }.catch { LogUtils.e(it) }
    }
}
