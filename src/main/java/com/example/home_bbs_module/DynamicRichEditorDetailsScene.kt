/*
 * Shows one rich-text forum post with its author, badges, community card, counts and a paged
 * two-level comment list, and handles liking, following, commenting, sharing, reporting, deleting,
 * blocking and editing. Each user action sends a request message into mMessenger or
 * customerMessenger. The output handlers registered in initData react to each result type by
 * updating the cached DynamicDetailBean, the bound views or the CommentsAdapter. Row state such as
 * replyPosition, rootBaseNode and rootFootBaseNode is set when a comment row is tapped and read
 * later when the matching result arrives, so the tap must come first. EventBus subscribers
 * re-request the detail or update the follow state, and entering and leaving the page each log a
 * statistics event.
 */
package com.example.home_bbs_module

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.module.LoadMoreModule
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.adapter.CommentsAdapter
import com.example.home_bbs_module.adapter.DynamicDetailsBannerImageAdapter
import com.example.home_bbs_module.bean.CancelLikeStateBean
import com.example.home_bbs_module.bean.ChangeCommunity
import com.example.home_bbs_module.bean.DynamicDetailBean
import com.example.home_bbs_module.bean.DynamicDetailCommentBean
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.LikeStateBean
import com.example.home_bbs_module.bean.RefreshDynamicDetailBean
import com.example.home_bbs_module.message.AddComment
import com.example.home_bbs_module.message.BlockFans
import com.example.home_bbs_module.message.BlockFansStates
import com.example.home_bbs_module.message.ClickFollow
import com.example.home_bbs_module.message.ClickFollowForOther
import com.example.home_bbs_module.message.ClickLike
import com.example.home_bbs_module.message.DelComment
import com.example.home_bbs_module.message.DelDynamicStates
import com.example.home_bbs_module.message.DynamicUpdateVisibleStates
import com.example.home_bbs_module.message.FollowState
import com.example.home_bbs_module.message.GetDynamicCommentList
import com.example.home_bbs_module.message.GetDynamicDetail
import com.example.home_bbs_module.message.QueryUserBlockedState
import com.example.home_bbs_module.message.ReadDetailTime
import com.example.home_bbs_module.message.SignNewsFeed
import com.example.home_bbs_module.messenger.BlockedAccountBean
import com.example.home_bbs_module.messenger.CustomerMessenger
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.provider.RootFooterNode
import com.example.home_bbs_module.richEditor.RichEditorRead
import com.example.home_bbs_module.utils.HighlightInfo
import com.example.home_bbs_module.utils.ImageFileCompressEngine
import com.example.home_bbs_module.utils.NumberUtils
import com.example.home_bbs_module.widget.CommentsDialog
import com.example.home_bbs_module.widget.CommonListDialog
import com.example.home_bbs_module.widget.LikeDialog
import com.example.home_bbs_module.widget.ShareDialog
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.http.url.H5_REPORT
import com.evtavo.baisc.http.url.H5_SHARE_URL
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.TimeUtils
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutDynamicRichEditorDetailsBinding
import java.net.URLDecoder
import java.util.regex.Pattern
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A single onClick serves the back, follow, like, share, image and comment-entry views; each one
 * is registered with this scene as its listener, either in initData or in disposeData.
 */
class DynamicRichEditorDetailsScene : MvvmScene<LayoutDynamicRichEditorDetailsBinding>(), View.OnClickListener,
    LoadMoreModule {
    /**
     * The post id is read from the arguments. It is the key for every detail, comment, sign,
     * delete and read-time request, so it must be set before initData sends anything.
     */
    var id: Long = -1

    companion object {
        /**
         * Held in the companion object, so it is shared by every instance of this scene.
         * disposeData overwrites it with the author of the most recently rendered post, and other
         * code reading it sees whichever post was drawn last.
         */
        var curDynamicCreateUserId: Int = 0
        /**
         * Packs the post id, the caller's list position (default -1) and an optional preloaded
         * bean under the keys "id", "position" and "data", which initArguments reads back. Passing
         * data lets initData render the post at once instead of showing a loading state.
         */
        fun newInstance(id: Long, position: Int = -1, data: DynamicDetailBean? = null): DynamicRichEditorDetailsScene {
            val bundle = Bundle()
            bundle.putLong("id", id)
            bundle.putInt("position", position)
            if (data != null) {
                bundle.putSerializable("data", data)
            }
            val scene = DynamicRichEditorDetailsScene()
            scene.arguments = bundle
            return scene
        }
    }

    /**
     * The caller's list position from the arguments. It is only forwarded, unchanged, inside the
     * ClickLike messages built by showLikeDialog.
     */
    var position = 0
    lateinit var mMessenger: DynamicMessenger
    lateinit var customerMessenger: CustomerMessenger
    private var adapter: DynamicDetailsBannerImageAdapter? = null
    /**
     * The first bean this scene sees: either the argument bean or, if none was passed, the first
     * DynamicDetailBean result. Later detail results do not replace it. The profile taps and the
     * exit statistics read their author and counts from it.
     */
    private var data: DynamicDetailBean? = null
    /**
     * The top-level comment whose replies are being loaded or replied to. getRootBaseNod and the
     * reply dialogs set it, and the reply-page and AddComment handlers read it, so it must be
     * assigned before those results arrive.
     */
    private lateinit var rootBaseNode: DynamicDetailCommentBean.Record
    /**
     * The expand footer under rootBaseNode's replies. Only getRootBaseNod assigns it, from the
     * tapped row. The reply-page handler then rewrites its remaining-count title and its expand
     * flag.
     */
    private lateinit var rootFootBaseNode: RootFooterNode
    /**
     * A new dialog replaces this one every time a comment input opens. The result handlers check
     * isInitialized before dismissing it, because a result can arrive before any dialog has been
     * created.
     */
    private lateinit var commentsDialog: CommentsDialog
    private var childCommentsDialog: CommentsDialog? = null
    /**
     * The bean currently drawn. Each DynamicDetailBean result replaces it, and the like, comment
     * and follow handlers change its counts and flags in place so the views and later dialogs
     * agree.
     */
    var dynamicDetailBean: DynamicDetailBean? = null
    /**
     * showLikeDialog reassigns it each time a like dialog opens. The LikeStateBean and
     * CancelLikeStateBean handlers dismiss whichever dialog was assigned last.
     */
    lateinit var likeDialog: LikeDialog
    /**
     * Entry time in whole seconds since the epoch, set in initData. onDestroyView subtracts it
     * from the exit time to get the reading time.
     */
    private var enterTime: Long = 0
    private var picListLocalMedia: MutableList<LocalMedia> = ArrayList()
    /**
     * Filled from the post title in disposeData.
     */
    var shareTitle: String = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowState) {
        // The follow flag and the button change only when the event concerns this post's
        // author.
        dynamicDetailBean?.let { tempData ->
            if (tempData.fdNewsFeedContent?.createId == event.followeeId) {
                tempData.fdNewsFeedContent?.isFollow = event.isFollow
                binding?.let { b -> setFollowBtnStates(b, event.isFollow) }
            }
        }
    }

    /**
     * Any RefreshDynamicDetailBean event re-requests the detail for this scene's id. The result
     * goes through the same DynamicDetailBean branch as the first load, so the whole header is
     * drawn again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDynamicDetail(event: RefreshDynamicDetailBean) {
        mMessenger.input(GetDynamicDetail(id.toString()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeCommunityEvent(event: ChangeCommunity) {
        //触发社区操作刷新动态详情
        mMessenger.input(GetDynamicDetail(id.toString()))
    }


    /**
     * Both messengers are scene-scoped and lateinit. initData registers their output handlers and
     * sends requests, so this must have run before initData.
     */
    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
        customerMessenger = getSceneScopeViewModel(CustomerMessenger::class.java)
    }

    /**
     * Bundle.getLong and getInt return 0 when a key is absent. A scene created without newInstance
     * therefore gets id 0 and position 0, not -1.
     */
    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        bundle.also {
            id = it.getLong("id")
            position = it.getInt("position")
            // The cast runs only when a Serializable is stored under "data", so data stays null
            // when newInstance was called without a bean.
            if (it.getSerializable("data") != null)
                data = it.getSerializable("data") as DynamicDetailBean
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_dynamic_rich_editor_details)
    }

    override fun initData() {
        super.initData()
        // Seconds, matching the division in onDestroyView. Multiplying or dropping the division in
        // only one place would make the logged reading time wrong by a factor of 1000.
        enterTime = System.currentTimeMillis() / 1000
        val fdNewsFeedContent = data?.fdNewsFeedContent
        //进入详情页
        val jsonParams = StatisticsUtils.getInstance().dataJsonBaseParams
        jsonParams["dynamics_id"] = id.toString()
        jsonParams["dynamics_recomment_id"] = ""
        jsonParams["dynamics_type"] = fdNewsFeedContent?.fileType.toString()
        jsonParams["dynamics_tags"] = ""
        jsonParams["comment_view_time"] = ""
        StatisticsUtils.getInstance().click(
            "dynamics_view",
            jsonParams,
            StatisticsState.EXPOSURE_TYPE
        )
        // The order matters: the value chosen in this list is passed straight into
        // DynamicUpdateVisibleStates from the share dialog's visibility option. That option needs
        // this list to be filled first, so initData must have run.
        privacyOptions = mutableListOf(
            resources.getString(com.evtavo.baseres.R.string.visible_to_everyone),
            resources.getString(com.evtavo.baseres.R.string.privacy)
        )
        // One handler dispatches on the result's runtime type. Types not listed in the when are
        // ignored, and every branch runs on whatever thread the messenger delivers on.
        mMessenger.output(this) { msg ->
            when (msg) {
                is BlockedAccountBean -> {
                    // Any non-empty block record marks the author as blocked. This branch only
                    // ever sets the flag to true; the share dialog's block actions are what set it
                    // back to false.
                    if (msg.records.isNotEmpty())
                        isBlockThisAccount = true
                }

                //动态详情
                is DynamicDetailBean -> {
                    // data keeps the first bean only, while dynamicDetailBean always takes the
                    // newest. If no bean came in the arguments, both point at the same object
                    // after the first result, so later in-place edits show up in both.
                    if (data == null) data = msg
                    dynamicDetailBean = msg
                    disposeData(msg)
                    // The author id is formatted as text and compared with the stored "user_id"
                    // string. The follow button is hidden on the user's own post and shown
                    // otherwise. A null author formats as "null" and so never matches.
                    if (String.format("%s", msg.fdNewsFeedContent.createId) == SPUtils.getInstance()
                            .getString("user_id")
                    ) {
                        binding?.tvFollow?.visibility = View.GONE
                    } else {
                        binding?.tvFollow?.visibility = View.VISIBLE
                    }
                    hideLoading()
                }
                //点赞成功
                is LikeStateBean -> {
                    // Only successful results change state. A failed like leaves the dialog open
                    // and all counts unchanged.
                    if (msg.suc) {
                        likeDialog.dismiss()
                        if (msg.isComments) {
                            //给评论点赞
                            upgradCommentLikeStatus(isLike = true, msg.thumbType, msg.likeCount)
                        } else {
                            // liked uses 1 for liked and 2 for not liked, the same values used as
                            // image levels. The count adds the like amount returned by the result:
                            // 10 likes plus likeCount 3 shows and stores 13, and points takes the
                            // chosen thumbType.
                            dynamicDetailBean?.fdNewsFeedContent?.liked = 1
                            binding?.apply {
                                ivLike.setImageLevel(1)
                                tvLikeCount.text = NumberUtils.amountConversion(
                                    dynamicDetailBean?.fdNewsFeedContent!!.likedCount.toDouble() + msg.likeCount
                                )
                            }
                            dynamicDetailBean?.fdNewsFeedContent?.let {
                                it.likedCount = dynamicDetailBean?.fdNewsFeedContent!!.likedCount + msg.likeCount
                            }
                            dynamicDetailBean?.fdNewsFeedContent?.points = msg.thumbType
                        }
                    }
                }

                is CancelLikeStateBean -> {
                    if (msg.suc) {
                        likeDialog.dismiss()
                        // For comments, the row at replyPosition drops by one like and gets points
                        // reset to 1.
                        if (msg.isComments) {
                            //给评论取消点赞
                            upgradCommentLikeStatus(isLike = false, 1, 0)
                        } else {
                            // Cancelling always removes exactly one like: 13 becomes 12, the icon
                            // goes to level 2 and liked to 2. The scene then posts a fresh
                            // CancelLikeStateBean carrying this post's id so other listeners can
                            // update their copy.
                            binding?.apply {
                                ivLike.setImageLevel(2)
                                tvLikeCount.text = NumberUtils.amountConversion(
                                    dynamicDetailBean?.fdNewsFeedContent!!.likedCount - 1.0
                                )
                            }
                            dynamicDetailBean?.fdNewsFeedContent?.let {
                                it.likedCount = dynamicDetailBean?.fdNewsFeedContent!!.likedCount - 1
                            }
                            dynamicDetailBean?.fdNewsFeedContent?.liked = 2
                            CancelLikeStateBean(true, id).post()
                        }
                    }
                }


                is FollowState -> {
                    // On success the button is re-enabled and restyled from the result's flag.
                    // ClickFollowForOther then reports the post id, author id and current user id
                    // as strings.
                    if (msg.suc) {
                        binding?.apply {
                            tvFollow.isEnabled = true
                            dynamicDetailBean?.fdNewsFeedContent?.isFollow = msg.isFollow
                            setFollowBtnStates(this, msg.isFollow)
                        }
                        // String.format with "%s" turns a missing bean or id into the text "null"
                        // rather than failing.
                        val fdNewsFeedId = String.format("%s", dynamicDetailBean?.fdNewsFeedContent?.id)
                        val createUserId =
                            String.format("%s", dynamicDetailBean?.fdNewsFeedContent?.createId)
                        val userid = SPUtils.getInstance().getString("user_id")
                        mMessenger.input(ClickFollowForOther(fdNewsFeedId, createUserId, userid))
                    }
                }
                //动态评论列表
                is DynamicDetailCommentBean -> {
                    //如果我请求的是二级评论
                    if (msg.records.size > 0 && msg.records[0].type == 1) {
                        //加载二级评论数据
                        msg.records.forEach {
                            // A page counts as replies only if it is non-empty and its first
                            // record has type 1; any other page, an empty one included, goes to
                            // initRv as top-level comments. Each reply is copied into a Replay
                            // through a JSON round trip and appended under rootBaseNode, so the
                            // parent must already be set by the expand tap.
                            commentsAdapter.nodeAddData(
                                rootBaseNode,
                                modelAconvertoB(
                                    it,
                                    DynamicDetailCommentBean.Record.Replay::class.java
                                )!!
                            )
                        }
                        // The footer shows how many replies remain after this page. For example,
                        // with 12 replies in total and 5 loaded so far, it shows "7".
                        rootFootBaseNode.title = (rootBaseNode.replayTotals - rootBaseNode.replayList.size).toString()

                        // The expand footer is hidden only when the loaded count exceeds the
                        // total, which makes the remainder negative.
                        rootFootBaseNode.isNotShowExpanded =
                            (rootBaseNode.replayTotals - rootBaseNode.replayList.size) < 0//大于等于0 说明二级评论还没拉取完
                        //数据刷新
                        commentsAdapter.notifyDataSetChanged()

                        //判断二级评论是否已经拉取完
                        if (rootBaseNode.replayTotals == rootBaseNode.replayList.size) {
                            // When every reply is loaded, the footer is found and hidden. Any
                            // exception while locating or refreshing it is ignored, and the list
                            // stays as drawn by the full refresh above.
                            try {
                                val position = commentsAdapter.getItemPosition(rootFootBaseNode)
                                rootFootBaseNode.isNotShowExpanded = true
                                commentsAdapter.notifyItemChanged(position)
                            } catch (e: Exception) {
                            }
                        } else {
                            // The next reply page is stored on the parent of the last loaded
                            // reply, which is rootBaseNode itself. For example, after page 1
                            // arrives, childCommentCurPage becomes 2 for the next expand tap.
                            val parentPosition =
                                commentsAdapter.findParentNode(rootBaseNode.replayList.last())
                            (commentsAdapter.data[parentPosition] as DynamicDetailCommentBean.Record).childCommentCurPage =
                                rootBaseNode.childCommentCurPage + 1
                        }
                    } else {
                        initRv(msg)
                    }
                }
                //评论成功回调
                is DynamicDetailCommentBean.Record -> {
                    // A full Record result is a posted comment: the input dialog closes and a
                    // toast is shown whether or not the list exists yet.
                    if (this::commentsDialog.isInitialized) commentsDialog.dismiss()
                    showShortToast("Reviews Success")
                    if (this::commentsAdapter.isInitialized) {
                        val data = commentsAdapter.data
                        // A type 0 comment is top-level. It is shown first and marked not liked
                        // (2), since the author cannot already have liked it.
                        if (msg.type == 0) {
                            msg.liked = 2
                            data.add(
                                0, msg
                            )
                        } else {

                            // replyPosition is the row that was tapped to reply. If that row is a
                            // top-level Record, the reply goes under it; if it is a Replay, the
                            // reply goes under its parent Record. In both cases the converted
                            // reply is inserted as the first child.
                            val node = if (data[replyPosition] is DynamicDetailCommentBean.Record) {
                                data[replyPosition]
                            } else {
                                commentsAdapter.data[commentsAdapter.findParentNode(replyPosition)] as DynamicDetailCommentBean.Record
                            }


                            //二级添加回复
                            commentsAdapter.nodeAddData(
                                node,
                                0,
                                modelAconvertoB(
                                    msg,
                                    DynamicDetailCommentBean.Record.Replay::class.java
                                )!!
                            )

                        }
                        // Each posted comment adds one to the post's total, for example 41 to 42.
                        // The total is written to both the bottom counter and the header label,
                        // which adds the localized word for comments.
                        dynamicDetailBean!!.let { mbean ->
                            mbean.fdNewsFeedContent.let { it.commentTotal = mbean.fdNewsFeedContent.commentTotal + 1 }
                            binding?.tvCommentCountBottom?.text = NumberUtils.amountConversion(
                                mbean.fdNewsFeedContent.commentTotal
                            ).toString()

                            binding?.tvCommentCount?.text = NumberUtils.amountConversion(
                                mbean.fdNewsFeedContent.commentTotal
                            ) + " " + resources.getString(com.evtavo.baseres.R.string.comments)
                        }

                        // setList is used only when the list is empty, which lets the adapter
                        // switch from its empty view; otherwise a full refresh shows the new row.
                        if (data.isEmpty()) commentsAdapter.setList(data) else commentsAdapter.notifyDataSetChanged()
                    }
                }

                //addComment  回调
                is AddComment -> {
                    // The AddComment message is handled here as well. For a top-level comment, a
                    // local Record built from the message is inserted first, using the current
                    // time and not-liked state. For a reply, only rootBaseNode's reply page
                    // counter advances.
                    if (this::commentsDialog.isInitialized) commentsDialog.dismiss()
                    if (this::commentsAdapter.isInitialized) {
                        val data = commentsAdapter.data
                        if (msg.type == 0) {
                            data.add(
                                0, DynamicDetailCommentBean.Record(
                                    commentContent = msg.commentContent,
                                    commentUrl = msg.imagePath,
                                    createTime = System.currentTimeMillis(),
                                    liked = 2,
                                    newsFeedId = msg.newsFeedId
                                )
                            )
                        } else {
                            //二级评论页码累加
                            rootBaseNode.childCommentCurPage = rootBaseNode.childCommentCurPage + 1
                        }

                        if (data.isEmpty()) commentsAdapter.setList(data) else commentsAdapter.notifyDataSetChanged()
                    }
                }

                is HideLoading -> {
                    // Besides hiding the loading view, this ends any pending load-more. Without
                    // this, the adapter's loading footer would keep spinning after an empty or
                    // failed page.
                    hideLoading()
                    if (this::commentsAdapter.isInitialized) commentsAdapter.loadMoreModule.loadMoreComplete()
                }

                is DelDynamicStates -> {
                    // The result is posted again so other screens can drop the deleted post, and
                    // then this scene pops itself.
                    hideLoading()
                    msg.post()
                    pop()
                }

                is DelComment -> {
                    // msg.position is the adapter row captured at long-press time. The row is
                    // removed there and the whole list is refreshed.
                    if (this::commentsAdapter.isInitialized) {
                        //评论中的删除
                        commentsAdapter.removeAt(msg.position)
                        commentsAdapter.notifyDataSetChanged()
                    }
                }
            }
        }

        // Every customer message hides the loading view first. Only BlockFansStates has further
        // handling: a toast, then the scene pops if the block succeeded.
        customerMessenger.output(this) { msg ->
            hideLoading()
            when (msg) {
                is BlockFansStates -> {
                    showShortToast(com.evtavo.baseres.R.string.successfully)
                    if (msg.isBlockSuc) pop()
                }
            }
        }

        // The detail and the first comment page are requested together. curCommentPage starts at
        // 1, and the 0 asks for top-level comments, matching the 1 used later for reply pages.
        mMessenger.input(GetDynamicDetail(id.toString()))
        mMessenger.input(GetDynamicCommentList(id, 0, curCommentPage))
        // Signing the feed is sent only for logged-in users.
        if (checkIsLogin()) mMessenger.input(SignNewsFeed(id))
        binding?.apply {
            ivLike.setImageLevel(2)
            tvSaySomethingBottom.setOnClickListener(this@DynamicRichEditorDetailsScene)
            ivBack.setOnClickListener(this@DynamicRichEditorDetailsScene)
            llComment.setOnClickListener(this@DynamicRichEditorDetailsScene)
            // With a preloaded bean the header is drawn at once and the author's block state is
            // queried, this too only when logged in. Without one, a loading view stays until the
            // first detail result hides it.
            if (data != null) {
                dynamicDetailBean = data
                if (checkIsLogin()) mMessenger.input(
                    QueryUserBlockedState(
                        dynamicDetailBean!!.fdNewsFeedContent.createId.toString()
                    )
                )
                disposeData(data!!)
            } else showLoading()

            // Both author views open the profile route using data's author id. If data is still
            // null, the id passed on is the text "null".
            ivUserIcon.setOnClickListener {
                jumpToMine(data?.fdNewsFeedContent?.createId.toString())
            }
            tvUserName.setOnClickListener {
                jumpToMine(data?.fdNewsFeedContent?.createId.toString())
            }
        }


    }

    /**
     * Opens the route "b.bbs_mine_dynamic" with the id under the key "userId". Every profile tap
     * in this scene goes through here.
     */
    private fun jumpToMine(userId: String) {
        //bbs_mine_dynamic
        val bundle = Bundle()
        bundle.putString("userId", userId)
        pushScene("b.bbs_mine_dynamic", bundle)
    }

    /**
     * Updates the comment row at replyPosition after a like result. Liking sets liked 1, adds
     * likeCount and stores thumbType; cancelling sets liked 2, subtracts one and resets points to
     * 1. For example, 4 likes plus 2 gives 6. Rows that are neither Record nor Replay are left as
     * they are.
     */
    private fun upgradCommentLikeStatus(isLike: Boolean, thumbType: Int, likeCount: Int) {
        val isRecord = commentsAdapter.data[replyPosition] is DynamicDetailCommentBean.Record
        if (isRecord) {
            val record = commentsAdapter.data[replyPosition] as DynamicDetailCommentBean.Record
            record.liked = if (isLike) 1 else 2
            record.likedCount =
                if (isLike) record.likedCount + likeCount else record.likedCount - 1
            record.points = if (!isLike) 1 else thumbType
            commentsAdapter.data[replyPosition] = record
            commentsAdapter.notifyItemChanged(replyPosition)
        } else {
            if (commentsAdapter.data[replyPosition] is DynamicDetailCommentBean.Record.Replay) {
                val replay =
                    commentsAdapter.data[replyPosition] as DynamicDetailCommentBean.Record.Replay
                replay.liked = if (isLike) 1 else 2
                replay.likedCount =
                    if (isLike) replay.likedCount + likeCount else replay.likedCount - 1
                replay.points = if (!isLike) 1 else thumbType
                commentsAdapter.data[replyPosition] = replay
                commentsAdapter.notifyItemChanged(replyPosition)
            }
        }
    }

    /**
     * Draws the whole header, body and action bar from one bean. It is called for the argument
     * bean and for every detail result, so each click listener set here is replaced rather than
     * added twice.
     */
    private fun disposeData(dynamicDetailBean: DynamicDetailBean) {
        binding?.apply bindingScope@{
            dynamicDetailBean.fdNewsFeedContent.apply {
                curDynamicCreateUserId = createId
                tvUserName.text = createName
                shareTitle = title
                tvTitle.text = title
                // A null or empty reputation hides the first badge. Otherwise "Creator", compared
                // without case, picks the creator drawable, and any other value picks the luminary
                // drawable.
                if (dynamicDetailBean.badge.reputation.isNullOrEmpty()) {
                    ivBadge1.visibility = View.GONE
                } else {
                    ivBadge1.visibility = View.VISIBLE
                    ivBadge1.setImageResource(
                        if (dynamicDetailBean.badge.reputation.uppercase() == "Creator".uppercase()) com.evtavo.baseres.R.drawable.ic_display_creator
                        else com.evtavo.baseres.R.drawable.ic_luminary
                    )
                }

                // Each of the other three badges is visible only when its show value is exactly
                // "0". A missing badge object, a null show value or any other value hides it.
                if (dynamicDetailBean.badge.carOwner?.show != null) {
                    ivBadge2.visibility = if (dynamicDetailBean.badge.carOwner?.show == "0") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    ivBadge2.visibility = View.GONE
                }

                if (dynamicDetailBean.badge.social?.show != null) {
                    ivBadge3.visibility = if (dynamicDetailBean.badge.social?.show == "0") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    ivBadge3.visibility = View.GONE
                }

                if (dynamicDetailBean.badge.technician?.show != null) {
                    ivBadge4.visibility = if (dynamicDetailBean.badge.technician?.show == "0") {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } else {
                    ivBadge4.visibility = View.GONE
                }
                // Only the first community is drawn: its icon, name and a line of member and post
                // totals. With no communities, this section leaves rlCommunitie unchanged.
                if (communities.size > 0) {
                    rlCommunitie.visibility = View.VISIBLE
                    val mCommunitiesScreen = communities[0]
                    circleImgLoader(mCommunitiesScreen.iconUrl, ivIcon)
                    tvName.text = mCommunitiesScreen.name
                    tvMemberNum.text =
                        NumberUtils.amountConversion(mCommunitiesScreen.userTotal) + " " +
                                resources.getString(com.evtavo.baseres.R.string.members) + "  ·  " +
                                NumberUtils.amountConversion(mCommunitiesScreen.newsTotal) + " Post"
                    // Members get an enter button that opens the community scene with this post's
                    // id and author. Non-members only get the "Join" text here.
                    if (mCommunitiesScreen.join) {
                        tvJion.setText(com.evtavo.baseres.R.string.enter)
                        tvJion.setOnClickListener {
                            pushScene(
                                CommunityManagerScene.newInstance(
                                    mCommunitiesScreen.id,
                                    fdNewsFeedId = id,
                                    createUserId = createId.toString()
                                )
                            )
                        }
                    } else {
                        tvJion.text = "Join"
                    }
                    // Tapping the card logs the community id as "community_click" and opens the
                    // same community scene as the enter button.
                    rlCommunitie.setOnClickListener {
                        val jsonParam = StatisticsUtils.getInstance().dataJsonBaseParams
                        jsonParam["community_click"] = mCommunitiesScreen.id.toString()
                        StatisticsUtils.getInstance()
                            .clickAndUploadNow(
                                "dynamic_interaction",
                                jsonParam,
                                StatisticsState.CLICK_TYPE
                            )

                        pushScene(
                            CommunityManagerScene.newInstance(
                                mCommunitiesScreen.id,
                                fdNewsFeedId = id,
                                createUserId = createId.toString()
                            )
                        )
                    }
                }
                // updateTime, not a separate creation time, is what the publish label formats.
                publishTime.text = TimeUtils.getTimeFormat(updateTime)
                publishTime.visibility = View.VISIBLE
                tvCommentCount.text =
                    NumberUtils.amountConversion(commentTotal) + " " + resources.getString(com.evtavo.baseres.R.string.comments)
                tvLikeCount.text = NumberUtils.amountConversion(likedCount)
                tvCommentCountBottom.text = NumberUtils.amountConversion(commentTotal)
                loadCircleImage(ivUserIcon, iconUrl)
                // A logged-in user's own avatar comes from the first row of the local user-info
                // table. A guest gets an empty URL.
                loadCircleImage(
                    ivIconCenter,
                    if (checkIsLogin()) (EvtaVoDBManager.db.userInfoDao.getUserInfo()[0] as UserInfoEntity).avatar else ""
                )

                setFollowBtnStates(this@bindingScope, dynamicDetailBean.fdNewsFeedContent.isFollow)
                // Collects highlight ranges for topics and mentions. Each HighlightInfo holds
                // start, end, user id, text and a mention flag, plus a tap handler.
                val list = arrayListOf<HighlightInfo>()
                dynamicDetailBean.fdNewsFeedContent.topicNames?.forEach {
                    //根据topicNames,截取content, 标记话题的位置
                    val tag = "#${it.replace("#", "")}"
                    // The topic tag is rebuilt as "#" plus the name with every "#" removed. The
                    // range ends one character past the tag, capped at the end of the content.
                    // For example, in "go #car now" the tag
                    // "#car" starts at 3, so the range is 3..8 and the text is "#car ".
                    val startL =
                        dynamicDetailBean.fdNewsFeedContent.content?.indexOf(tag)
                    val endL = startL?.let { it1 -> tag?.length?.plus(it1)?.plus(1) }
                        ?.coerceAtMost(dynamicDetailBean.fdNewsFeedContent.content?.length ?: 0)
                    // indexOf returns -1 when the tag is absent or the content is null, so such
                    // topics are skipped. Only the first occurrence of each tag is marked.
                    if (startL != null && startL >= 0) {
                        val highText = dynamicDetailBean.fdNewsFeedContent.content?.substring(
                            startL, endL!!
                        )
                        val topicInfo = HighlightInfo(
                            startL,
                            endL!!,
                            "",
                            highText!!,
                            isAt = false
                        ) { userId, content, isAt ->
                            val jsonParam = StatisticsUtils.getInstance().dataJsonBaseParams
                            jsonParam["topic_click"] = content
                            StatisticsUtils.getInstance()
                                .clickAndUploadNow(
                                    "dynamic_interaction",
                                    jsonParam,
                                    StatisticsState.CLICK_TYPE
                                )
                            // A topic tap logs the tapped text as "topic_click" and opens the
                            // topic scene with that text.
                            pushScene(TopicDetailScene.newInstance(content))
                        }
                        list.add(topicInfo)
                    }
                }
                dynamicDetailBean.fdNewsFeedContent.users?.forEach {
                    // The range starts one character before the user name and ends right after it.
                    // For "hi @bob" with user name "bob", indexOf gives 4, so the range is 3..7
                    // and the text is "@bob". A name not found, or found at index 0, gives a start
                    // below 0 and is skipped.
                    val startL =
                        dynamicDetailBean.fdNewsFeedContent.content?.indexOf(it.userName)?.minus(1)
                    val endL = startL?.let { it1 -> it.userName?.length?.plus(it1)?.plus(1) }
                    if (startL != null && startL >= 0) {
                        val highText = dynamicDetailBean.fdNewsFeedContent.content?.substring(
                            startL, endL!!
                        )
                        val topicInfo = HighlightInfo(
                            startL,
                            endL!!, it.id.toString(), highText!!, isAt = true
                        ) { userId, content, isAt ->
                            jumpToMine(userId)
                        }
                        list.add(topicInfo)
                    }
                }
                if (advertiseInfos.size > 0) {
                    //广告只显示第一个
                    ivAd.visibility = View.VISIBLE
                    // The ad image gets 4dp corners, converted to pixels for the loader.
                    roundedCornersImgLoader(
                        advertiseInfos.get(0).url,
                        ivAd, ConvertUtils.dp2px(4f)
                    )
                }
                // Styling is set before setHtml so the first render already uses size 18, the dark
                // text color, a white background and 10px padding.
                tvContent.setEditorFontSize(18)
                tvContent.setEditorFontColor(resources.getColor(
                    com.evtavo.tt.diagnosebases.R.color.color_2e2e33))
                tvContent.setEditorBackgroundColor(Color.WHITE)
                tvContent.setPadding(10, 10, 10, 10)
                tvContent.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                tvContent.setAtOrTopicListener(object : RichEditorRead.OnAtOrTopicListener {
                    override fun OnAtListener(text: String) {
                        // 解码URL编码
                        val decodedUrl = URLDecoder.decode(text, "UTF-8")
                        val userId = decodedUrl.substringAfter("https://at$").replace("/", "")
                        //bbs_mine_dynamic
                        jumpToMine(
                            userId
                        )
                    }

                    override fun OnTopicListener(text: String) {
                        // 解码URL编码
                        val decodedUrl = URLDecoder.decode(text, "UTF-8")
                        val topicName = decodedUrl.substringAfter("https://topic$").replace("/", "")
                        pushScene(TopicDetailScene.newInstance(topicName))
                    }

                })
                tvContent.setHtml(content)
                // liked is used directly as the image level, the same 1 and 2 values the like
                // handlers set.
                ivLike.setImageLevel(liked)
                ivShare.setOnClickListener(this@DynamicRichEditorDetailsScene)
                llLike.setOnClickListener(this@DynamicRichEditorDetailsScene)
                tvFollow.setOnClickListener(this@DynamicRichEditorDetailsScene)
                rlInputCommentCenter.setOnClickListener(this@DynamicRichEditorDetailsScene)
                ivChooseImg.setOnClickListener(this@DynamicRichEditorDetailsScene)
            }
        }
    }

    /**
     * One flag picks the background, text color and label together, so the follow button never
     * mixes followed and unfollowed styles.
     */
    private fun setFollowBtnStates(binding: LayoutDynamicRichEditorDetailsBinding, isFollow: Boolean) {
        binding.tvFollow.background = resources.getDrawable(
            if (isFollow) R.drawable.shape_dynamic_is_follow else R.drawable.shape_dynamic_follow
        )

        binding.tvFollow.setTextColor(
            resources.getColor(
                if (isFollow) com.evtavo.baseres.R.color.color_FF000000
                else com.evtavo.baseres.R.color.text_color_2E2E33
            )
        )

        binding.tvFollow.text = resources.getString(
            if (isFollow) com.evtavo.baseres.R.string.following
            else com.evtavo.baseres.R.string.follow
        )
    }

    private fun initBanner(binding: LayoutDynamicRichEditorDetailsBinding, list: List<String>) {
    }

    /**
     * The last top-level comment page requested, starting at 1. The load-more listener advances
     * it, and initRv uses it to choose between replacing and appending the list.
     */
    private var curCommentPage = 1
    /**
     * The adapter row of the comment last tapped for reply or like, -1 before any tap. The like
     * and comment result handlers index the adapter with it, so it must point at the row the
     * action came from.
     */
    private var replyPosition = -1
    private lateinit var commentsAdapter: CommentsAdapter
    /**
     * The first call creates the adapter, listeners and paging. Later calls only update the paging
     * state and the rows. The load-more listener keeps the first response's page count, so a total
     * that grows later is not seen.
     */
    private fun initRv(dynamicDetailCommentBean: DynamicDetailCommentBean) {
        binding?.let {
            if (!this::commentsAdapter.isInitialized) {
                val linearLayoutManager = LinearLayoutManager(activity)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                it.rv.layoutManager = linearLayoutManager
                commentsAdapter = CommentsAdapter()
                it.rv.adapter = commentsAdapter
                commentsAdapter.loadMoreModule.isEnableLoadMore =
                    dynamicDetailCommentBean.pages > 1
                if (dynamicDetailCommentBean.pages > 1) {
                    // For example, with 3 pages: the first load-more raises the page from 1 to 2
                    // and requests it, and the second raises it to 3, requests it and then
                    // disables load-more because 3 equals the page count.
                    commentsAdapter.loadMoreModule.setOnLoadMoreListener {
                        if (dynamicDetailCommentBean.pages > curCommentPage) {
                            curCommentPage++
                            mMessenger.input(
                                GetDynamicCommentList(
                                    id, 0, curCommentPage
                                )
                            )
                        }
                        if (dynamicDetailCommentBean.pages == curCommentPage) {
                            commentsAdapter.loadMoreModule.isEnableLoadMore = false
                        }
                    }
                }

                // Zero pages means no comments at all, so the adapter shows the "no comments"
                // empty view.
                if (dynamicDetailCommentBean.pages < 1) {
                    commentsAdapter.setEmptyView(getEmptyView(com.evtavo.baseres.R.string.no_comments))
                }

                //评论已经拉满，添加底部footView
                if (dynamicDetailCommentBean.pages == dynamicDetailCommentBean.current) {
                    // When the current page is already the last one, a "no more comments" footer
                    // is added. Later calls in the else branch add it again once the last page
                    // arrives.
                    addNoMoreCommentFoot()
                }

                // Only these child views trigger the child-click listener below. A view id missing
                // here would never reach its when branch.
                commentsAdapter.addChildClickViewIds(
                    R.id.tv_expand, R.id.tv_reply, R.id.tv_reply_child,
                    R.id.ll_comment_like, R.id.ll_comment_child_like,
                    R.id.iv_icon, R.id.iv_child_icon,
                    R.id.iv_comment_img, R.id.iv_child_comment_img
                )
                commentsAdapter.setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        // The tapped expand footer is resolved to its parent comment, and that
                        // comment's next reply page is requested with type 1. The result is
                        // handled by the reply-page branch in initData.
                        R.id.tv_expand -> {
                            showLoading()
                            val rootPosition = position
                            getRootBaseNod(adapter, rootPosition)
                            //展开二级评论
                            mMessenger.input(
                                GetDynamicCommentList(
                                    rootBaseNode.id, 1, rootBaseNode.childCommentCurPage
                                )
                            )
                        }

                        // Guests are sent to the login scene. Otherwise the dialog is titled with
                        // the comment author's name, and rootBaseNode is set only when the reply
                        // is actually sent, so a cancelled dialog does not change it.
                        R.id.tv_reply -> {
                            if (!checkIsLogin()) {
                                pushScene("m.Login")
                                return@setOnItemChildClickListener
                            }
                            //回复一级评论
                            replyPosition = position
                            val dataPosition =
                                adapter.data[replyPosition] as DynamicDetailCommentBean.Record
                            commentsDialog =
                                CommentsDialog(requireActivity(), replyPay = dataPosition.userName) { comment, image ->
                                    rootBaseNode = dataPosition
                                    showLoading()
                                    mMessenger.input(AddComment(id, comment, image, 1))
                                }
                            showXpopupAutoOpenInput(commentsDialog)
                        }

                        R.id.tv_reply_child -> {
                            if (!checkIsLogin()) {
                                pushScene("m.Login")
                                return@setOnItemChildClickListener
                            }
                            //回复二级评论
                            replyPosition = position

                            // A reply to a reply is attached to the top-level parent, found
                            // through the adapter's node tree. The dialog still shows the child
                            // author's name.
                            val child = adapter.data[position] as DynamicDetailCommentBean.Record.Replay
                            //一级评论
                            val parentRecord =
                                commentsAdapter.data[commentsAdapter.findParentNode(child)] as DynamicDetailCommentBean.Record
                            commentsDialog = CommentsDialog(requireActivity(), replyPay = child.userName) { comment, image ->
                                rootBaseNode = parentRecord
                                showLoading()
                                mMessenger.input(AddComment(id, comment, image, 1))
                            }
                            showXpopupAutoOpenInput(commentsDialog)
                        }

                        // Both like targets record the tapped row and open the like dialog in
                        // comment mode. The result is later applied to the same row.
                        R.id.ll_comment_like -> {
                            //点一级评论的赞
                            replyPosition = position
                            showLikeDialog(true)
                        }

                        R.id.ll_comment_child_like -> {
                            //点二级评论的赞
                            replyPosition = position
                            showLikeDialog(true)
                        }

                        // The tapped row is cast to its known type. A Record and a Replay each
                        // have their own icon and image ids.
                        R.id.iv_icon -> {
                            val dataPosition =
                                adapter.data[position] as DynamicDetailCommentBean.Record
                            jumpToMine(dataPosition.userId.toString())
                        }

                        R.id.iv_child_icon -> {
                            val child = adapter.data[position] as DynamicDetailCommentBean.Record.Replay
                            jumpToMine(child.userId.toString())
                        }

                        R.id.iv_comment_img -> {
                            //点一级评论的图片
                            val dataPosition =
                                adapter.data[position] as DynamicDetailCommentBean.Record
                            // The comment image URL is wrapped as a remote LocalMedia. Its width
                            // and height are read from "width=" and "height=" numbers in the URL,
                            // and either one is 0 when missing.
                            val media = LocalMedia.generateHttpAsLocalMedia(dataPosition.commentUrl)
                            media.height = extractValue(dataPosition.commentUrl, "height")
                            media.width = extractValue(dataPosition.commentUrl, "width")
                            previewImg(media)
                        }

                        R.id.iv_child_comment_img -> {
                            val childCommentData =
                                adapter.data[position] as DynamicDetailCommentBean.Record.Replay
                            val media = LocalMedia.generateHttpAsLocalMedia(childCommentData.commentUrl)
                            media.height = extractValue(childCommentData.commentUrl, "height")
                            media.width = extractValue(childCommentData.commentUrl, "width")
                            previewImg(media)
                        }
                    }
                }

                // A long press builds a menu from the reportComment string array, removes entries
                // that do not apply, and shows the rest.
                commentsAdapter.setOnItemLongClickListener { adapter, view, position ->
                    //长按评论
                    val reportCommentBase = resources.getStringArray(com.evtavo.baseres.R.array.reportComment)
                    val arrayListYouPig = reportCommentBase.toMutableList()
                    var userId = ""
                    var copyContent: String?
                    var id = -1L
                    if (adapter.data[position] is DynamicDetailCommentBean.Record) {
                        val data = adapter.data[position] as DynamicDetailCommentBean.Record
                        id = data.id
                        copyContent = data.commentContent
                        userId = data.userId.toString()
                    } else {
                        val data = adapter.data[position] as DynamicDetailCommentBean.Record.Replay
                        id = data.id
                        copyContent = data.commentContent
                        userId = data.userId.toString()
                    }
                    // "Copy" is removed when the comment has no text. "Delete" is kept only for
                    // the current user's own comment, and "Report" only for others' comments.
                    // Matching uses the literal English item texts.
                    val iterator = arrayListYouPig.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if ((copyContent == null || copyContent.isEmpty()) && item == "Copy") {
                            iterator.remove()
                        } else if (item == "Delete") {
                            if (userId != SPUtils.getInstance().getString("user_id")) {
                                iterator.remove()
                            }
                        } else if (item == "Report") {
                            if (userId == SPUtils.getInstance().getString("user_id")) {
                                iterator.remove()
                            }
                        }
                    }
                    // index points into the filtered list, so it matches the entry shown. Only
                    // "Delete" acts here, sending the comment id together with the row position
                    // that the DelComment handler removes.
                    showXpopupIsDestroyOnDismiss(
                        CommonListDialog(
                            requireActivity(),
                            items = arrayListYouPig.toList(),
                            selectedPosition = false
                        ) { index ->
                            if (arrayListYouPig[index] == "Delete") {
                                mMessenger.input(DelComment(id, position))
                            }
                        }
                    )

                    // Returning true consumes the long press so it does not also count as a plain
                    // click.
                    true
                }
            } else {
                // On later pages load-more stays enabled only while pages exceeds current. For
                // example, page 2 of 3 keeps it on and page 3 of 3 turns it off and adds the
                // footer.
                commentsAdapter.loadMoreModule.isEnableLoadMore = dynamicDetailCommentBean.pages > dynamicDetailCommentBean.current
                if (dynamicDetailCommentBean.pages == dynamicDetailCommentBean.current) {
                    addNoMoreCommentFoot()
                }
            }

            // Page 1 replaces all rows, and any later page is appended after them.
            if (curCommentPage == 1) {
                commentsAdapter.setList(dynamicDetailCommentBean.records)
            } else {
                commentsAdapter.addData(dynamicDetailCommentBean.records)
            }
        }
    }

    /**
     * A new footer view is inflated on each call, so each call adds one more footer.
     */
    private fun addNoMoreCommentFoot() {
        val footViewNoComment =
            View.inflate(requireSceneContext(), R.layout.foot_comment_no_more, null)
        commentsAdapter.addFooterView(footViewNoComment)
    }


    /**
     * Expects the tapped row to be the expand footer and reads the row just above it. That row is
     * either the top-level comment, when no replies are shown yet, or its last loaded reply, whose
     * parent is the comment. The footer is stored only if the tapped row really is a
     * RootFooterNode.
     */
    private fun getRootBaseNod(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val element = adapter.data[position - 1]
        if (adapter.data[position] is RootFooterNode)
            rootFootBaseNode = adapter.data[position] as RootFooterNode
        if (element is DynamicDetailCommentBean.Record)
            rootBaseNode = element
        if (element is DynamicDetailCommentBean.Record.Replay) {
            val nodeAdapter = adapter as CommentsAdapter
            val findParentNode = nodeAdapter.findParentNode(element)
            rootBaseNode = nodeAdapter.data[findParentNode] as DynamicDetailCommentBean.Record
        }
    }

    /**
     * Opens a full-screen preview of a media list, starting at the given index.
     */
    private fun previewImg(postition: Int, localMedia: ArrayList<LocalMedia>) {
        PictureSelector.create(requireActivity()).openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .isPreviewFullScreenMode(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .startActivityPreview(postition, false, localMedia)
    }

    /**
     * Previews one remote image as a single-item list starting at 0. The delete callback does
     * nothing, and the long-press callback returns false.
     */
    private fun previewImg(localMedia: LocalMedia) {
        PictureSelector.create(requireActivity()).openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                }

                override fun onLongPressDownload(context: Context?, media: LocalMedia): Boolean {
                    return false
                }
            })
            .startActivityPreview(
                0,
                false,
                localMedia.let { arrayListOf<LocalMedia>(it) } as java.util.ArrayList<LocalMedia>
            )
    }

    /**
     * Returns the digits after the first "target=" in the URL, for example 480 from
     * "a.jpg?width=640&height=480" with target "height". Without a match it returns 0. target is
     * inserted into the regex as-is.
     */
    fun extractValue(url: String?, target: String): Int {
        val pattern = Pattern.compile("$target=(\\d+)")
        val matcher = pattern.matcher(url)
        return if (matcher.find()) {
            matcher.group(1).toInt()
        } else {
            0
        }
    }

    /**
     * Returns heights for 3:4 and 4:3 shapes using integer division. Width 300 gives minHeight 225
     * and maxHeight 400, and width 10 gives 7 and 13.
     */
    fun calculateHeights(width: Int): Map<String, Int> {
        val maxHeight = width * 4 / 3
        val minHeight = width * 3 / 4
        val heightMap = HashMap<String, Int>()
        heightMap["minHeight"] = minHeight
        heightMap["maxHeight"] = maxHeight
        return heightMap
    }

    override fun isNeedEventBus(): Boolean {
        return super.isNeedEventBus()
    }
    /**
     * Filled in initData and read by the share dialog's visibility option.
     */
    private lateinit var privacyOptions: MutableList<String>
    /**
     * Views are matched by id. The three comment entry points share one path, and every action
     * except back and like checks login here, sending guests to "m.Login".
     */
    override fun onClick(v: View?) {
        v?.let {
            if (
                it.id == R.id.tv_say_something_bottom
                || it.id == R.id.ll_comment
                || it.id == R.id.rl_input_comment_center
            ) {
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                } else {
                    // A dialog opened from these entry points posts a top-level comment, type 0,
                    // for this post.
                    commentsDialog = CommentsDialog(requireActivity()) { comment, image ->
                        //添加了一级评论
                        showLoading()
                        mMessenger.input(AddComment(id, comment, image, 0))
                    }
                    showXpopupAutoOpenInput(commentsDialog)
                }
            } else if (it.id == R.id.iv_back) {
                onToolbarBack()
            } else if (it.id == R.id.tv_follow) {
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                } else {
                    dynamicDetailBean?.let{ bean ->
                        val jsonParam = StatisticsUtils.getInstance().dataJsonBaseParams
                        // The author id is logged as "follow", with the text "null" when missing.
                        jsonParam["follow"] = dynamicDetailBean?.fdNewsFeedContent?.createId?.toString() ?: "null"
                        StatisticsUtils.getInstance()
                            .clickAndUploadNow(
                                "dynamic_interaction",
                                jsonParam,
                                StatisticsState.CLICK_TYPE
                            )

                        // Unfollowing needs a confirmation dialog, while following is sent at
                        // once. Both send the same ClickFollow for the author, and the FollowState
                        // result sets the final state.
                        if (bean.fdNewsFeedContent.isFollow) {
                            //弹窗提示是否取消关注该用户
                            showXpopupIsDestroyOnDismiss(
                                CenterCustomDialog(requireActivity())
                                    .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                    .setMsg(com.evtavo.baseres.R.string.follow_cancel)
                                    .setOnActionListener(object : OnActionListener {
                                        override fun onCancel() {
                                        }

                                        override fun onOk() {
                                            showLoading()
                                            mMessenger.input(
                                                ClickFollow(
                                                    bean.fdNewsFeedContent.createId
                                                )
                                            )
                                        }
                                    }),
                                false
                            )
                        } else {
                            mMessenger.input(ClickFollow(bean.fdNewsFeedContent.createId))
                        }
                    }
                }
            } else if (it.id == R.id.ll_like) {
                // The like dialog checks login itself.
                showLikeDialog()
            } else if (it.id == R.id.iv_choose_img) {
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                } else {
                    chooseImg()
                }
            } else if (it.id == R.id.iv_share) {
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                } else {
                    // Nothing opens until the detail bean is set. The share text is built from the
                    // stored account name and H5_SHARE_URL.
                    dynamicDetailBean?.let { bean ->
                        val jsonParam = StatisticsUtils.getInstance().dataJsonBaseParams
                        jsonParam["dynamics_share"] = dynamicDetailBean?.fdNewsFeedContent?.id?.toString() ?: "null"
                        StatisticsUtils.getInstance()
                            .clickAndUploadNow(
                                "dynamic_interaction",
                                jsonParam,
                                StatisticsState.CLICK_TYPE
                            )
                        // The two flags are opposites: the first is true on the user's own post,
                        // the second on anyone else's. isImg is false only when fileType is 3. The
                        // callback code picks the action: 0 report, 1 delete, 2 visibility, 3
                        // block after confirmation, 5 block at once, 4 edit.
                        showXpopupIsDestroyOnDismiss(
                            ShareDialog(
                                requireActivity(),
                                mMessenger,
                                resources.getString(
                                    com.evtavo.baseres.R.string.share_dynamic,
                                    SPUtils.getInstance().getString("account_user_name"),
                                    H5_SHARE_URL
                                ),
                                arrayListOf(),
                                dynamicDetailBean!!.fdNewsFeedContent.createId.toString() == SPUtils.getInstance().getString("user_id"),
                                dynamicDetailBean!!.fdNewsFeedContent.createId.toString() != SPUtils.getInstance().getString("user_id"),
                                contentId = dynamicDetailBean!!.fdNewsFeedContent.id.toString(),
                                isImg = dynamicDetailBean!!.fdNewsFeedContent.fileType != 3,
                                isBlock = isBlockThisAccount
                            ) { it ->
                                if (it == 0L) {
                                    //report
                                    startWebForUrl(
                                        H5_REPORT +
                                                "reportCode=${dynamicDetailBean!!.fdNewsFeedContent.id}&reportType=2&reportUserId=${dynamicDetailBean!!.fdNewsFeedContent.createId}&reportUserName=${dynamicDetailBean!!.fdNewsFeedContent.createName}",
                                        "",
                                        "Report"
                                    )
                                } else if (it == 1L) {
                                    //delete
                                    showXpopupIsDestroyOnDismiss(
                                        CenterCustomDialog(requireActivity())
                                            .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                            .setMsg(com.evtavo.baseres.R.string.are_you_sure_to_delete_the_post)
                                            .setOk(com.evtavo.baseres.R.string.comfirm)
                                            .setOnActionListener(object :
                                                OnActionListener {
                                                override fun onCancel() {
                                                }

                                                override fun onOk() {
                                                    showLoading()
                                                    // After confirmation, the delete request is sent
                                                    // with the post id. The DelDynamicStates result then
                                                    // re-posts the message and pops this scene.
                                                    mMessenger.input(
                                                        DelDynamicStates(
                                                            dynamicDetailBean!!.fdNewsFeedContent.id
                                                        )
                                                    )
                                                }
                                            }),
                                        false
                                    )
                                } else if (it == 2L) {
                                    //可见设置
                                    showXpopup(
                                        CommonListDialog(
                                            requireActivity(),
                                            resources.getString(com.evtavo.baseres.R.string.notes),
                                            items = privacyOptions
                                        ) {
                                            showLoading()
                                            // The post id and the value the list dialog returns
                                            // for the chosen privacyOptions entry are sent
                                            // together to change who can see the post.
                                            mMessenger.input(
                                                DynamicUpdateVisibleStates(
                                                    dynamicDetailBean!!.fdNewsFeedContent.id
                                                        .toString(),
                                                    it
                                                )
                                            )
                                        }
                                    )
                                } else if (it == 3L) {
                                    showXpopup(
                                        CenterCustomDialog(requireActivity())
                                            .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                            .setMsg(com.evtavo.baseres.R.string.once_blocked)
                                            .setOk(com.evtavo.baseres.R.string.confirm_block)
                                            .setOnActionListener(object : OnActionListener {
                                                override fun onCancel() {
                                                }

                                                override fun onOk() {
                                                    showLoading()
                                                    val blockUid = dynamicDetailBean!!.fdNewsFeedContent.createId
                                                    // The author is blocked with the flag true.
                                                    // isBlockThisAccount is then cleared, and
                                                    // BlockFansStates pops the scene on success.
                                                    customerMessenger.input(
                                                        BlockFans(
                                                            blockUid, true
                                                        )
                                                    )
                                                    isBlockThisAccount = false
                                                }
                                            }),
                                        false
                                    )
                                } else if (it == 5L) {
                                    // This option blocks with no confirmation dialog and clears
                                    // the flag in the same way.
                                    customerMessenger.input(
                                        BlockFans(dynamicDetailBean!!.fdNewsFeedContent.createId, true)
                                    )
                                    isBlockThisAccount = false
                                } else if (it == 4L) {
                                    //edit
                                    pushScene(
                                        PublishForEditeScene.newInstance(
                                            dynamicDetailBean!!.fdNewsFeedContent
                                        )
                                    )
                                }
                            }
                        )
                    }
                }
            }
        }
    }
    /**
     * Passed to the share dialog as isBlock. Only a non-empty BlockedAccountBean sets it, and the
     * two block actions clear it.
     */
    private var isBlockThisAccount = false


    /**
     * Builds a DynamicListBean.Record from either the comment at replyPosition or the post, then
     * opens a LikeDialog for it. Only an unliked target (liked 2) gets a callback that sends a
     * like; a liked target opens with an empty callback.
     */
    private fun showLikeDialog(isComments: Boolean = false) {
        if (!checkIsLogin()) {
            pushScene("m.Login")
        } else {
            dynamicDetailBean?.let { bean ->
                val record = if (isComments) {
                    // A JSON round trip copies fields with matching names into the record type the
                    // LikeDialog accepts.
                    modelAconvertoB(
                        commentsAdapter.data[replyPosition] as BaseNode,
                        DynamicListBean.Record::class.java
                    )!!
                } else {
                    modelAconvertoB(bean.fdNewsFeedContent, DynamicListBean.Record::class.java)!!
                }
                // Comment likes also log the comment id as "comment_like".
                if (isComments){
                    val jsonParam = StatisticsUtils.getInstance().dataJsonBaseParams
                    jsonParam["comment_like"] = record.id.toString()
                    StatisticsUtils.getInstance()
                        .clickAndUploadNow(
                            "dynamic_interaction",
                            jsonParam,
                            StatisticsState.CLICK_TYPE
                        )
                }
                if (record.liked == 2) {
                    likeDialog = LikeDialog(requireActivity(), record) {
                        // A null fraction means no choice was made, so the dialog closes without a
                        // request.
                        if (it?.fraction != null) {
                            showLoading()
                            mMessenger.input(
                                if (isComments) {
                                    showLoading()
                                    // Comment likes send the comment id, its post id and the
                                    // comment author. Post likes use the post id for both ids and
                                    // add the first community's id and creator when there is one.
                                    ClickLike(
                                        record.id,
                                        record.newsFeedId,
                                        it.fraction,
                                        position,
                                        isComments,
                                        createUserId = record.userId
                                    )
                                } else if (record.communities.isNotEmpty()) {
                                    showLoading()
                                    ClickLike(
                                        objId = record.id,
                                        newsFeedId = record.id,
                                        fraction = it.fraction,
                                        position = position,
                                        isComments = isComments,
                                        spaceId = record.communities[0].id,
                                        communityCreatorId = record.communities[0].createId,
                                        newsFeedUserId = record.createId
                                    )
                                } else if (it != null) {
                                    showLoading()
                                    ClickLike(
                                        objId = record.id,
                                        newsFeedId = record.id,
                                        fraction = it.fraction,
                                        position = position,
                                        isComments = isComments,
                                        newsFeedUserId = record.createId
                                    )
                                } else {
                                    likeDialog.dismiss()
                                    Unit
                                }
                            )
                        } else {
                            likeDialog.dismiss()
                        }
                    }
                } else {
                    likeDialog = LikeDialog(requireActivity(), record) {

                    }
                }
                showXpopupIsDestroyOnDismiss(likeDialog)
            }
        }
    }

    /**
     * Picks one image, compressed and copied into the app sandbox, and returns it directly without
     * a confirm step.
     */
    private fun chooseImg() {
        PictureSelector.create(requireActivity())
            .openGallery(SelectMimeType.TYPE_IMAGE)
            .setSelectionMode(SelectModeConfig.SINGLE)
            .isDirectReturnSingle(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setCompressEngine(ImageFileCompressEngine())
            .setSandboxFileEngine { context, srcPath, mineType, call ->
                call?.onCallback(
                    srcPath,
                    SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
                )
            }
            .setMaxSelectNum(1) // 最大图片选择数量
            .forResult(object : OnResultCallbackListener<LocalMedia?> {
                // The first selected image opens a comment dialog preloaded with it. Sending posts
                // it as a top-level comment, type 0.
                override fun onResult(result: java.util.ArrayList<LocalMedia?>?) {
                    result?.let {
                        if (it.isNotEmpty() && result.size > 0) {
                            commentsDialog = CommentsDialog(
                                requireActivity(),
                                it[0]
                            ) { comment, image ->
                                //添加了一级评论
                                showLoading()
                                mMessenger.input(AddComment(id, comment, image, 0))
                            }
                            showXpopup(commentsDialog)
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }


    /**
     * Width in pixels of the default display, read from its display metrics.
     */
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }


    /**
     * Serializes modelA to JSON with Gson and parses that into bClass, so fields are matched by
     * name. Any exception during either step returns null.
     */
    fun <A, T> modelAconvertoB(modelA: A, bClass: Class<T>): T? {
        return try {
            val gson = Gson()
            gson.fromJson(gson.toJson(modelA), bClass)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Exit statistics read counts and author from data, not dynamicDetailBean. A missing value is
     * sent as "null" and unused keys as empty strings.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //退出详情页
        val jsonParams = StatisticsUtils.getInstance().dataJsonBaseParams
        jsonParams["dynamics_regular_like_count"] =
            data?.fdNewsFeedContent?.likedCount?.toString() ?: "null"
        jsonParams["dynamics_points_like_count"] =
            data?.fdNewsFeedContent?.points?.toString() ?: "null"
        jsonParams["dynamics_share_count"] = ""
        jsonParams["dynamics_comment_count"] =
            data?.fdNewsFeedContent?.commentTotal?.toString() ?: "null"
        jsonParams["dynamics_play_time"] = ""
        // Reading time is in whole seconds. For example, entering at 1000 and leaving at 1012 logs
        // 12.
        jsonParams["dynamics_read_time"] =
            (System.currentTimeMillis() / 1000 - (enterTime)).toInt().toString()
        jsonParams["dynamics_author_id"] = data?.fdNewsFeedContent?.createId?.toString() ?: "null"
        StatisticsUtils.getInstance().clickAndUploadNow(
            "dynamics_view",
            jsonParams,
            StatisticsState.EXPOSURE_TYPE
        )

        (System.currentTimeMillis() / 1000 - (enterTime)).toInt().let {
            // The server read-time message is sent only when the reading time is at least 5
            // seconds, so shorter visits are only in the statistics event.
            if (it >= 5) mMessenger.input(
                ReadDetailTime(
                    id.toString(), data?.fdNewsFeedContent?.createId.toString(),
                    SPUtils.getInstance().getString("user_id"), it.toString()
                )
            )
        }
    }

    /**
     * This scene draws its own back button, ivBack, instead of the shared toolbar.
     */
    override fun isShowToolbar(): Boolean {
        return false
    }
}
