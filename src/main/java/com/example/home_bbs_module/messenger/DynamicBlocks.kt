/*
 * Factories that turn each DynamicMessenger intent into a suspend block for the messenger to run.
 * The messenger is passed in so the block can call sendResult once its await returns; if the
 * request throws, nothing is sent. Most blocks post a JSON body built from the intent and add the
 * signed-in user's id from UserHelper, which is null when nobody is signed in. Several blocks echo
 * the intent or a state bean instead of the server's nBean. The error handlers at the end are
 * AndroidScope lambdas: most only log, and three hand off to other helpers.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.scope.AndroidScope
import com.example.home_bbs_module.DynamicScene
import com.example.home_bbs_module.bean.CancelLikeStateBean
import com.example.home_bbs_module.bean.DynamicDetailCommentBean
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.bean.DynamicTagListBean
import com.example.home_bbs_module.bean.FollowUserBean
import com.example.home_bbs_module.bean.LikeStateBean
import com.example.home_bbs_module.bean.nBean
import com.example.home_bbs_module.message.AddChildComment
import com.example.home_bbs_module.message.AddComment
import com.example.home_bbs_module.message.CancelLike
import com.example.home_bbs_module.message.ClickFollowForOther
import com.example.home_bbs_module.message.ClickLike
import com.example.home_bbs_module.message.DynamicDetailStatistics
import com.example.home_bbs_module.message.GetDynamicList
import com.example.home_bbs_module.message.GetDynamicListNew
import com.example.home_bbs_module.message.GetDynamicTagList
import com.example.home_bbs_module.message.GetSearchUserList
import com.example.home_bbs_module.message.ReadDetailTime
import com.example.home_bbs_module.message.SetDynamicStates
import com.example.home_bbs_module.message.SignNewsFeed
import com.evtavo.baisc.http.url.BBS_ADD_COMMENT
import com.evtavo.baisc.http.url.BBS_APP_NEWS_FEED_SIGN
import com.evtavo.baisc.http.url.BBS_CANCEL_COMMENT_LIKE
import com.evtavo.baisc.http.url.BBS_CANCEL_LIKE
import com.evtavo.baisc.http.url.BBS_DYNAMIC_LIST_FOR_FOLLOW
import com.evtavo.baisc.http.url.BBS_DYNAMIC_LIST_FOR_RANKINGS
import com.evtavo.baisc.http.url.BBS_GET_COMUNITY_TAG_LIST
import com.evtavo.baisc.http.url.BBS_GET_DYNAMIC_LIST
import com.evtavo.baisc.http.url.BBS_GET_DYNAMIC_TAG_LIST
import com.evtavo.baisc.http.url.BBS_GET_SEARCH_USER
import com.evtavo.baisc.http.url.BBS_LIKE
import com.evtavo.baisc.http.url.BBS_LIKE_COMMENT
import com.evtavo.baisc.http.url.BBS_POST_DYNAMIC_EDIT
import com.evtavo.baisc.http.url.BBS_QUERT_COMMUNITY_NEWS_FEED_PAGE
import com.evtavo.connect.physics.utils.MLog
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus

// The request bodies of DynamicMessenger; each sends its answer through the messenger.

internal fun getDynamicListBlock(list: GetDynamicList, m: DynamicMessenger): suspend CoroutineScope.() -> Unit = {
    val url = when (list.type) {
        // The type picks the endpoint. For example, TYPE_DYNAMIC_FOLLOW goes to
        // BBS_DYNAMIC_LIST_FOR_FOLLOW, and any type not listed uses BBS_GET_DYNAMIC_LIST.
        DynamicScene.TYPE_DYNAMIC_RANKINGS -> BBS_DYNAMIC_LIST_FOR_RANKINGS
        DynamicScene.TYPE_DYNAMIC_FOLLOW -> BBS_DYNAMIC_LIST_FOR_FOLLOW
        // The intent is then copied field by field into GetDynamicListNew and handed to
        // DynamicListRequest as the request block.
        DynamicScene.TYPE_SEARCH_COMMUNITY_DYNAMIC -> BBS_QUERT_COMMUNITY_NEWS_FEED_PAGE
        else -> BBS_GET_DYNAMIC_LIST
    }
    val request = GetDynamicListNew(list.keyword, list.type, list.pageNum, list.pageSize, list.searchTopicName, list.communityId)
    m.sendResult(Post<DynamicListBean>(url, block = DynamicListRequest(request)).await())
}

/**
 * When isDynamic is false, the community tag list is used and the query type=2 is added. The
 * dynamic tag list gets no query.
 */
internal fun getDynamicTagListBlock(list: GetDynamicTagList, m: DynamicMessenger): suspend CoroutineScope.() -> Unit = {
    val url = if (list.isDynamic) BBS_GET_DYNAMIC_TAG_LIST else BBS_GET_COMUNITY_TAG_LIST
    m.sendResult(Get<DynamicTagListBean>(url) { if (!list.isDynamic) addQuery("type", 2) }.await())
}

/**
 * The first key names the liked item: commentId for a comment, newsFeedId for a post.
 */
internal fun clickLikeBlock(like: ClickLike, m: DynamicMessenger): suspend CoroutineScope.() -> Unit = {
    Post<nBean>(if (like.isComments) BBS_LIKE_COMMENT else BBS_LIKE) {
        // The returned LikeStateBean is built from the intent, with fraction given twice, and not
        // from the server's answer.
        json(
            (if (like.isComments) "commentId" else "newsFeedId") to like.id,
            "newsFeedId" to like.newsFeedId,
            "thumbType" to like.fraction,
            "userId" to UserHelper.getUserInfo()?.userId,
            "communityId" to like.communityId,
            "communityCreateId" to like.communityCreateId,
            "pCreateId" to like.pCreateId,
            "createId" to like.createId
        )
    }.await()
    m.sendResult(LikeStateBean(true, like.id, like.fraction, like.fraction, like.position, like.isComments))
}

/**
 * Only the item id and the user id are sent. The state reports success whenever the await returns.
 */
internal fun cancelLikeBlock(like: CancelLike, m: DynamicMessenger): suspend CoroutineScope.() -> Unit = {
    Post<nBean>(if (like.isComments) BBS_CANCEL_COMMENT_LIKE else BBS_CANCEL_LIKE) {
        // The key follows isComments, just as in clickLikeBlock.
        json((if (like.isComments) "commentId" else "newsFeedId") to like.id, "userId" to UserHelper.getUserInfo()?.userId)
    }.await()
    m.sendResult(CancelLikeStateBean(true, like.id, like.isComments))
}

// The comment the server keeps goes to the page, which shows it (a reply under the comment replied to).
internal fun addCommentBlock(comment: AddComment, m: DynamicMessenger): suspend CoroutineScope.() -> Unit = {
    m.sendResult(Post<DynamicDetailCommentBean.Record>(BBS_ADD_COMMENT) {
        // commentUrl carries the comment's image. Unlike the child comment, type comes from the
        // intent.
        json(
            "newsFeedId" to comment.newsFeedId,
            "commentContent" to comment.content,
            "commentUrl" to comment.image,
            "type" to comment.type,
            "userId" to UserHelper.getUserInfo()?.userId
        )
    }.await())
}

/**
 * This uses the same endpoint as a root comment, told apart by parentId, replyUserId and type
 * fixed at 1. The intent is echoed back after success.
 */
internal fun addChildCommentBlock(comment: AddChildComment, m: DynamicMessenger): suspend CoroutineScope.() -> Unit = {
    Post<nBean>(BBS_ADD_COMMENT) {
        // ReplyComment builds this intent with a null image, so commentUrl is null for a reply
        // from the mentions list.
        json(
            "newsFeedId" to comment.newsFeedId,
            "commentContent" to comment.content,
            "commentUrl" to comment.image,
            "parentId" to comment.parentId,
            "replyUserId" to comment.replyUserId,
            "type" to 1,
            "userId" to UserHelper.getUserInfo()?.userId
        )
    }.await()
    m.sendResult(comment)
}

/**
 * pageSize is fixed at 20. A communityId of -1 is sent as null, so only a real community narrows
 * the search.
 */
internal fun getSearUserListBlock(list: GetSearchUserList, m: DynamicMessenger): suspend CoroutineScope.() -> Unit = {
    m.sendResult(Post<FollowUserBean>(BBS_GET_SEARCH_USER) {
        json(
            "userName" to list.userName,
            "pageNum" to list.pageNum,
            "pageSize" to 20,
            "type" to list.type,
            "communityId" to list.communityId.takeIf { it != -1 }
        )
    }.await())
}

/**
 * The nBean is ignored; the intent itself is the confirmation.
 */
internal fun signNewsFeedBlock(feed: SignNewsFeed, m: DynamicMessenger): suspend CoroutineScope.() -> Unit = {
    Get<nBean>(BBS_APP_NEWS_FEED_SIGN) { addQuery("newsFeedId", feed.newsFeedId) }.await()
    m.sendResult(feed)
}

/**
 * states goes straight into visibleRange (1 public, 2 private). The intent is then sent to the
 * messenger and to the default EventBus. If the POST fails, neither gets it.
 */
internal fun setDynamicStatesBlock(states: SetDynamicStates, m: DynamicMessenger): suspend CoroutineScope.() -> Unit = {
    Post<nBean>(BBS_POST_DYNAMIC_EDIT) { json("id" to states.id, "visibleRange" to states.states) }.await()
    m.sendResult(states)
    // The lists showing this dynamic update its visibility.
    EventBus.getDefault().post(states)
}

/**
 * m is not used. Whatever ClickFollowForOtherJob(intent) returns is invoked with this scope.
 */
internal fun clickFollowForOtherBlock(intent: ClickFollowForOther, m: DynamicMessenger): suspend CoroutineScope.() -> Unit = {
    ClickFollowForOtherJob(intent)(this)
}

/**
 * m is not used here either; sendReadDetailTime does the work and nothing is sent through the
 * messenger.
 */
internal fun readDetailTimeBlock(intent: ReadDetailTime, m: DynamicMessenger): suspend CoroutineScope.() -> Unit = {
    sendReadDetailTime(intent)
}

/**
 * This has the same shape as readDetailTimeBlock, delegating to sendDynamicDetailStatistics.
 */
internal fun dynamicDetailStatisticsBlock(intent: DynamicDetailStatistics, m: DynamicMessenger): suspend CoroutineScope.() -> Unit = {
    sendDynamicDetailStatistics(intent)
}

/**
 * This is shared by the seven handlers below. It logs the throwable's toString under the tag bbs
 * and does nothing else.
 */
private val logError: AndroidScope.(Throwable) -> Unit = { MLog.e("bbs", it.toString()) }
internal val clickLikeErrorHandler = logError
internal val cancelLikeErrorHandler = logError
internal val clickFollowErrorHandler = logError
internal val cancelFollowErrorHandler = logError
internal val addCommentErrorHandler = logError
internal val addChildCommentErrorHandler = logError
internal val executeUserTaskErrorHandler = logError
/**
 * These three pass the scope and the throwable to their own helpers instead of logging.
 */
internal val clickFollowForOtherErrorHandler: AndroidScope.(Throwable) -> Unit = { ClickFollowForOtherErrorHandler(this, it) }
internal val readDetailTimeErrorHandler: AndroidScope.(Throwable) -> Unit = { ReadDetailTimeCatch(this, it) }
internal val dynamicDetailStatisticsErrorHandler: AndroidScope.(Throwable) -> Unit = { SendReadDetailTimeCatch(this, it) }
