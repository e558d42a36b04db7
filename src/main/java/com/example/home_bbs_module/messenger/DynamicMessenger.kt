/*
 * Turns feed, comment, follow and user intents into HTTP calls and sends each outcome back through
 * sendResult. onHandle matches the intent's runtime type and calls one private method. Each method
 * starts a coroutine, awaits a Get or Post from the Net library, and sends either the parsed bean
 * or a small result object. Most also send HideLoading in finally, so the UI drops its spinner
 * whether the call succeeds or fails. Some methods take their coroutine body and error handler
 * from the referenced Block and ErrorHandler values, and pass this messenger in.
 */
package com.example.home_bbs_module.messenger

import androidx.lifecycle.scopeNetLife
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.utils.scope
import com.example.home_bbs_module.bean.DynamicDetailBean
import com.example.home_bbs_module.bean.DynamicDetailCommentBean
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.bean.FollowUserBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.ShowLuckBean
import com.example.home_bbs_module.bean.TopUpDynamicBean
import com.example.home_bbs_module.bean.nBean
import com.example.home_bbs_module.message.AddChildComment
import com.example.home_bbs_module.message.AddComment
import com.example.home_bbs_module.message.CancelFollow
import com.example.home_bbs_module.message.CancelLike
import com.example.home_bbs_module.message.ClickFollow
import com.example.home_bbs_module.message.ClickFollowForOther
import com.example.home_bbs_module.message.ClickLike
import com.example.home_bbs_module.message.DelComment
import com.example.home_bbs_module.message.DelDynamic
import com.example.home_bbs_module.message.DelDynamicStates
import com.example.home_bbs_module.message.DynamicDetailStatistics
import com.example.home_bbs_module.message.ExecuteUserTask
import com.example.home_bbs_module.message.FollowState
import com.example.home_bbs_module.message.GetDynamicCommentList
import com.example.home_bbs_module.message.GetDynamicDetail
import com.example.home_bbs_module.message.GetDynamicList
import com.example.home_bbs_module.message.GetDynamicListNew
import com.example.home_bbs_module.message.GetDynamicTagList
import com.example.home_bbs_module.message.GetRecommendUserList
import com.example.home_bbs_module.message.GetSearchUserList
import com.example.home_bbs_module.message.QueryUserBlockedState
import com.example.home_bbs_module.message.ReadDetailTime
import com.example.home_bbs_module.message.SetDynamicStates
import com.example.home_bbs_module.message.ShowLuckDraw
import com.example.home_bbs_module.message.SignNewsFeed
import com.example.home_bbs_module.message.TopUpDynamic
import com.evtavo.baisc.base.mvvm.common.MviDispatcher
import com.evtavo.baisc.http.url.BBS_CANCEL_FOLLOW
import com.evtavo.baisc.http.url.BBS_CLICK_FOLLOW
import com.evtavo.baisc.http.url.BBS_DEL_COMMENT
import com.evtavo.baisc.http.url.BBS_DEL_DYNAMIC
import com.evtavo.baisc.http.url.BBS_GET_BLOCKED_ACCOUNT
import com.evtavo.baisc.http.url.BBS_GET_DYNAMIC_COMMENT_LIST
import com.evtavo.baisc.http.url.BBS_GET_DYNAMIC_DETAIL
import com.evtavo.baisc.http.url.BBS_GET_DYNAMIC_LIST_NEW
import com.evtavo.baisc.http.url.BBS_GET_RECOMMEND_USER
import com.evtavo.baisc.http.url.BBS_LUCK_DRAW_COUNT
import com.evtavo.baisc.http.url.BBS_TOP_UP_DYNAMIC
import com.evtavo.baisc.http.url.BBS_USER_TASK

/**
 * 动态MessageDispatcher
 */
class DynamicMessenger : MviDispatcher<Any>() {

    /**
     * The when has no else branch, so an intent of any other type reaches only super.onHandle and
     * starts no request.
     */
    override fun onHandle(intent: Any) {
        // The base dispatcher handles every intent before routing, including types that match no
        // branch below.
        super.onHandle(intent)
        when (intent) {
            is ShowLuckDraw -> {//查询用户可以是否有抽奖机会
                getLuckDrawCount()
            }
            is GetDynamicList -> {
                getDynamicList(intent)
            }
            is GetDynamicListNew -> {
                getDynamicListForForYou(intent)
            }
            is GetDynamicTagList -> {
                getDynamicTagList(intent)
            }
            is GetDynamicDetail -> {
                getDynamicDetail(intent)
            }
            is ClickLike -> {//点赞
                clickLike(intent)
            }
            is CancelLike -> {//取消点赞
                cancelLike(intent)
            }
            is ClickFollow -> {//关注
                clickFollow(intent)
            }
            is CancelFollow -> {//取消关注
                cancelFollow(intent)
            }
            is GetDynamicCommentList -> {
                getDynamicCommentList(intent)
            }
            is AddComment -> {
                addComment(intent)
            }
            is AddChildComment -> {
                // The smart cast to AddChildComment makes Kotlin pick the addComment overload that
                // takes AddChildComment, not the AddComment one.
                addComment(intent)
            }
            is GetRecommendUserList -> {//推荐用户
                getRecommendUserList(intent)
            }
            is GetSearchUserList -> {//搜索用户
                getSearUserList(intent)
            }
            is DelDynamic -> {
                delDynamic(intent)
            }
            is DelComment -> {
                delComment(intent)
            }
            is SignNewsFeed -> {
                signNewsFeed(intent)
            }
            is SetDynamicStates -> {
                setDynamicStates(intent)
            }
            is ExecuteUserTask -> {
                getExecuteUserTask(intent)
            }
            is ClickFollowForOther -> {
                getClickFollowForOther(intent)
            }
            is ReadDetailTime -> {
                sendReadDetailTime(intent)
            }
            is DynamicDetailStatistics -> {
                // This calls the sendReadDetailTime overload that takes DynamicDetailStatistics.
                // It shares its name with the ReadDetailTime handler but uses a different block
                // and error handler.
                sendReadDetailTime(intent)
            }
            is TopUpDynamic -> {
                topUpDynamic(intent)
            }
            is QueryUserBlockedState -> {
                queryUserBlockedState(intent)
            }
        }
    }

    //查询用户被拉黑状态
    private fun queryUserBlockedState(intent: QueryUserBlockedState) {
        // No HideLoading is sent here, so a caller that showed a loading state must clear it when
        // the BlockedAccountBean result arrives.
        scopeNetLife {
            val bean = Post<BlockedAccountBean>(BBS_GET_BLOCKED_ACCOUNT) {
                // The let only passes userId into the body, under the key spelled "userID".
                intent.userId.let {
                    json(
                        "userID" to it
                    )
                }
            }.await()
            sendResult(bean)
        }
    }

    //显示用户抽奖机会
    private fun getLuckDrawCount() {
        scopeNetLife {
            // The request takes no parameters, and the ShowLuckBean is sent unchanged.
            val bean = Get<ShowLuckBean>(BBS_LUCK_DRAW_COUNT) {}.await()
            sendResult(bean)
        }
    }

    //置顶动态
    private fun topUpDynamic(intent: TopUpDynamic) {
        scopeNetLife {
            // The String body is awaited only to confirm success and is then thrown away.
            Get<String>(BBS_TOP_UP_DYNAMIC) {
                addQuery("newsFeedId", intent.newId)
            }.await()
            // An empty TopUpDynamicBean tells the UI that the top-up succeeded. A failed await
            // skips this line, but finally still runs.
            sendResult(TopUpDynamicBean())
        }.finally {
            sendResult(HideLoading(""))
        }
    }

    //动态列表
    private fun getDynamicList(list: GetDynamicList) {
        // getDynamicListBlock receives the intent and this messenger and becomes the coroutine
        // body.
        scopeNetLife(block = getDynamicListBlock(list, this)).finally {
            sendResult(HideLoading(""))
        }
    }

    //推荐的动态列表
    private fun getDynamicListForForYou(gdln: GetDynamicListNew) {
        scopeNetLife() {
            // customerId comes from UserHelper.getUserInfo()?.userId, so it is null in the JSON
            // when no user info is present. The paging fields are copied from the intent
            // unchanged.
            val bean = Post<DynamicListBean>(BBS_GET_DYNAMIC_LIST_NEW) {
                json(
                    "keyWord" to gdln.keyword,
                    "current" to gdln.pageNum,
                    "counts" to gdln.counts,
                    "attach" to gdln.attach,
                    "customerId" to UserHelper.getUserInfo()?.userId,
                    "pageSize" to gdln.pageSize
                )
            }.await()
            sendResult(bean)
        }.finally {
            sendResult(HideLoading(""))
        }
    }

    private fun getDynamicTagList(list: GetDynamicTagList) {
        // The tag list follows the same pattern as getDynamicList, with getDynamicTagListBlock as
        // its body.
        scopeNetLife(block = getDynamicTagListBlock(list, this)).finally {
            sendResult(HideLoading(""))
        }
    }

    private fun getDynamicDetail(detail: GetDynamicDetail) {
        scopeNetLife() {
            // customerId, newsFeedId and index go as query parameters. A null customerId is handed
            // to addQuery as it is.
            val bean = Get<DynamicDetailBean>(BBS_GET_DYNAMIC_DETAIL) {
                this.addQuery("customerId", UserHelper.getUserInfo()?.userId)
                this.addQuery("newsFeedId", detail.newsFeedId)
                this.addQuery("index", detail.index)
            }.await()
            sendResult(bean)
        }.finally {
            sendResult(HideLoading(""))
        }
    }

    private fun clickLike(like: ClickLike) {
        // catch runs clickLikeErrorHandler on failure, and finally runs after success or failure.
        // So HideLoading is always the last message sent for a like.
        scopeNetLife(block = clickLikeBlock(like, this)).catch(clickLikeErrorHandler).finally {
            sendResult(HideLoading(""))
        }
    }

    private fun cancelLike(like: CancelLike) {
        // This mirrors clickLike with the cancel block and cancelLikeErrorHandler.
        scopeNetLife(block = cancelLikeBlock(like, this)).catch(cancelLikeErrorHandler).finally {
            sendResult(HideLoading(""))
        }
    }

    private fun clickFollow(follow: ClickFollow) {
        scopeNetLife() {
            val bean = Post<nBean>(BBS_CLICK_FOLLOW) {
                json(
                    "newsFeedId" to follow.newsFeedId,
                    "followerId" to follow.followerId,
                    "followState" to follow.followState
                )
            }.await()
            // The returned nBean is not read, and success is reported as FollowState(true, true).
            // cancelFollow reports FollowState(true, false), so the second flag tells the two
            // actions apart.
            sendResult(FollowState(true, true))
        }.catch(clickFollowErrorHandler).finally {
            sendResult(HideLoading(""))
        }
    }

    private fun cancelFollow(follow: CancelFollow) {
        scopeNetLife() {
            val bean = Post<nBean>(BBS_CANCEL_FOLLOW) {
                // Unlike clickFollow, no followState field is sent. The endpoint alone means
                // unfollow.
                json("newsFeedId" to follow.newsFeedId, "followerId" to follow.followerId)
            }.await()
            sendResult(FollowState(true, false))
        }.catch(cancelFollowErrorHandler).finally {
            sendResult(HideLoading(""))
        }
    }

    private fun getDynamicCommentList(list: GetDynamicCommentList) {
        scopeNetLife() {
            // The UI needs commentId, childCommentId, length and action together with current and
            // pageSize to page through a comment thread. The customerId may be null, as in the
            // other requests.
            val bean = Post<DynamicDetailCommentBean>(BBS_GET_DYNAMIC_COMMENT_LIST) {
                json(
                    "newsFeedId" to list.newsFeedId,
                    "customerId" to UserHelper.getUserInfo()?.userId,
                    "current" to list.current,
                    "commentId" to list.commentId,
                    "length" to list.length,
                    "childCommentId" to list.childCommentId,
                    "action" to list.action,
                    "pageSize" to list.pageSize
                )
            }.await()
            sendResult(bean)
        }.finally {
            sendResult(HideLoading(""))
        }
    }

    private fun addComment(comment: AddComment) {
        // Top-level comments use addCommentBlock and addCommentErrorHandler.
        scopeNetLife(block = addCommentBlock(comment, this)).catch(addCommentErrorHandler).finally {
            sendResult(HideLoading(""))
        }
    }

    private fun addComment(addChildComment: AddChildComment) {
        // Replies use their own block and error handler but the same HideLoading step.
        scopeNetLife(block = addChildCommentBlock(addChildComment, this)).catch(addChildCommentErrorHandler).finally {
            sendResult(HideLoading(""))
        }
    }

    private fun getRecommendUserList(list: GetRecommendUserList) {
        scopeNetLife() {
            val bean = Post<FollowUserBean>(BBS_GET_RECOMMEND_USER) {
                // The recommended-user list is keyed only by the intent's userId, not by
                // UserHelper.
                json("userId" to list.userId)
            }.await()
            sendResult(bean)
        }.finally {
            sendResult(HideLoading(""))
        }
    }

    private fun getSearUserList(getSearchUserList: GetSearchUserList) {
        // The search call uses getSearUserListBlock and sends HideLoading when it ends.
        scopeNetLife(block = getSearUserListBlock(getSearchUserList, this)).finally {
            sendResult(HideLoading(""))
        }
    }

    private fun delDynamic(dynamic: DelDynamic) {
        scopeNetLife() {
            val bean = Get<nBean>(BBS_DEL_DYNAMIC) {
                addQuery("customerId", UserHelper.getUserInfo()?.userId)
                addQuery("newsFeedId", dynamic.id)
            }.await()
            // After a successful delete, only the deleted id goes back in DelDynamicStates, so the
            // UI can drop that item without reloading.
            sendResult(DelDynamicStates(dynamic.id))
        }.finally {
            sendResult(HideLoading(""))
        }
    }

    private fun delComment(comment: DelComment) {
        scopeNetLife() {
            // Here the current user goes under "userId", while most other calls in this class use
            // "customerId".
            Get<nBean>(BBS_DEL_COMMENT) {
                addQuery("userId", UserHelper.getUserInfo()?.userId)
                addQuery("commentId", comment.id)
            }.await()
            // The DelComment type serves both as the request and as the success result. Its id and
            // position are echoed back so the UI can remove the row at that position.
            sendResult(DelComment(comment.id, comment.position))
        }.finally {
            sendResult(HideLoading(""))
        }
    }

    private fun signNewsFeed(feed: SignNewsFeed) {
        // signNewsFeedBlock is the coroutine body, and HideLoading follows it.
        scopeNetLife(block = signNewsFeedBlock(feed, this)).finally {
            sendResult(HideLoading(""))
        }
    }

    private fun setDynamicStates(states: SetDynamicStates) {
        // setDynamicStatesBlock is the coroutine body, and HideLoading follows it.
        scopeNetLife(block = setDynamicStatesBlock(states, this)).finally {
            sendResult(HideLoading(""))
        }
    }

    private fun getExecuteUserTask(intent: ExecuteUserTask) {
        // This uses scope instead of scopeNetLife and sends no HideLoading. Errors go only to
        // executeUserTaskErrorHandler.
        scope() {
            val response = Post<String>(BBS_USER_TASK) {
                json(
                    "customerId" to intent.customerId,
                    "taskStatus" to intent.taskStatus,
                    "type" to intent.type
                )
            }.await()
            // The raw String response is sent without parsing, so receivers must match on String.
            sendResult(response)
        }.catch(executeUserTaskErrorHandler)
    }

    private fun getClickFollowForOther(intent: ClickFollowForOther) {
        // Following another user is fire-and-forget: no loading message, only the block and its
        // error handler.
        scope(block = clickFollowForOtherBlock(intent, this)).catch(clickFollowForOtherErrorHandler)
    }

    //发送详情浏览记录
    private fun sendReadDetailTime(intent: ReadDetailTime) {
        // The browsing-record report also uses scope, with readDetailTimeBlock and
        // readDetailTimeErrorHandler.
        scope(block = readDetailTimeBlock(intent, this)).catch(readDetailTimeErrorHandler)
    }

    //统计详情信息
    private fun sendReadDetailTime(intent: DynamicDetailStatistics) {
        // The statistics report uses the same pattern with its own block and error handler.
        scope(block = dynamicDetailStatisticsBlock(intent, this)).catch(dynamicDetailStatisticsErrorHandler)
    }

}
