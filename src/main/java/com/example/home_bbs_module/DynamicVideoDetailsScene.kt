/*
 * Shows one video post full screen: it plays the post's mp4 in a looping player, shows the author,
 * badges, text and like and comment counts, and opens dialogs to comment, like, share, follow and
 * manage the post. Arguments from newInstance are read in initArguments; initData then registers
 * output callbacks on two scene-scoped messengers and requests the post detail. Each result comes
 * back through those callbacks and is handled by its type, updating dynamicDetailBean and the
 * bound views. The comment dialog's adapter is shared state: click handlers set replyPosition,
 * rootBaseNode and rootFootBaseNode before sending a request, and the matching result handler
 * relies on them to find the node it changes.
 */
package com.example.home_bbs_module

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.adapter.CommentsAdapter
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
import com.example.home_bbs_module.message.CancelLike
import com.example.home_bbs_module.message.ClickFollow
import com.example.home_bbs_module.message.ClickFollowForOther
import com.example.home_bbs_module.message.ClickLike
import com.example.home_bbs_module.message.DelComment
import com.example.home_bbs_module.message.DelDynamic
import com.example.home_bbs_module.message.DelDynamicStates
import com.example.home_bbs_module.message.EditDynamic
import com.example.home_bbs_module.message.ExecuteUserTask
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
import com.example.home_bbs_module.utils.NumberUtils
import com.example.home_bbs_module.widget.CommentsDialog
import com.example.home_bbs_module.widget.CommonListDialog
import com.example.home_bbs_module.widget.LikeDialog
import com.example.home_bbs_module.widget.SampleCoverVideo
import com.example.home_bbs_module.widget.ShareDialog
import com.example.home_bbs_module.widget.VideoDetailCommentDialog
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.lxj.xpopup.XPopup
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.model.VideoOptionModel
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.http.url.H5_REPORT
import com.evtavo.baisc.http.url.H5_SHARE_URL
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.loadImageHadCache
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutVideoDynamicDetailsBinding
import java.util.Locale
import java.util.regex.Pattern
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * A data-bound scene that is also the click listener for its own views; onClick tells them apart
 * by view id, so every view registered in initSometing must have a branch there.
 */
class DynamicVideoDetailsScene: MvvmScene<LayoutVideoDynamicDetailsBinding>(), View.OnClickListener {
    companion object {
        /**
         * Builds the scene with its arguments. The id is always stored, position defaults to -1,
         * and a bean is stored only when given. With a bean the scene can draw at once, because
         * initData calls initSometing straight away; the detail is still fetched again from the
         * network either way.
         */
        fun newInstance(id: Long, position: Int = -1, data: DynamicDetailBean? = null) = DynamicVideoDetailsScene().apply {
            val bundle = Bundle()
            bundle.putLong("id", id)
            bundle.putInt("position", position)
            if (data != null) {
                bundle.putSerializable("data", data)
            }
            this.arguments = bundle
        }
    }

    /**
     * Taken from the binding in initSometing, so it stays null until the first render. Until then
     * the pause, resume and back handlers do nothing to playback.
     */
    private var videoPlayer: SampleCoverVideo? = null
    /**
     * Assigned only when the post text or the comment button is tapped. The comment-list,
     * DelComment and comment-like paths read it directly, so those results and actions are
     * expected only after this dialog has been created.
     */
    lateinit var videoDetailCommentDialog: VideoDetailCommentDialog
    lateinit var mMessenger: DynamicMessenger
    lateinit var customerMessenger: CustomerMessenger
    /**
     * Assigned in showLikeDialog; both like and cancel-like results dismiss it.
     */
    lateinit var likeDialog: LikeDialog

    /**
     * Post id from the arguments. Bundle.getLong returns 0 when the key is missing, so -1 lasts
     * only until initArguments runs.
     */
    var id: Long = -1L
    /**
     * List position from the arguments; it is forwarded in ClickLike requests.
     */
    var position: Int = 0
    /**
     * One-based page of top-level comments. It is reset to 1 each time the comment dialog opens
     * and raised by the load-more listener.
     */
    private var curCommentPage: Int = 1
    var dynamicDetailBean: DynamicDetailBean? = null
    private lateinit var commentsDialog: CommentsDialog
    private lateinit var rootFootBaseNode: RootFooterNode
    /**
     * Flat adapter index of the comment the user last replied to or liked. The AddComment and like
     * result handlers use it to find the node to change, so it must be set before those requests
     * are sent.
     */
    private var replyPosition: Int = -1
    /**
     * Top-level comment whose replies are being expanded. getRootBaseNod sets it before a child
     * page is requested, and the child-page result adds its replies to this node.
     */
    private lateinit var rootBaseNode: DynamicDetailCommentBean.Record
    /**
     * The two display strings of the privacy menu. Index 0 maps to privacyLevel 0 and index 1 to
     * privacyLevel 1 in the share handler, so their order must stay that way.
     */
    private lateinit var privacyOptions: MutableList<String>
    /**
     * Becomes true when the blocked-state query returns any record. It decides what ShareDialog
     * offers, and share option 5 sets it back to false.
     */
    private var isBlockThisAccount = false

    /**
     * EventBus delivers on the main thread. The follow flag and button change only when the
     * event's followeeId matches this post's author.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowState) {
        // The follow flag and the button change only when the event concerns this post's author.
        if (dynamicDetailBean?.fdNewsFeedContent?.createId == event.followeeId) {
            dynamicDetailBean?.fdNewsFeedContent?.isFollow = event.isFollow
            binding?.let {
                setFollowBtnStates(it, event.isFollow)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeCommunityEvent(event: ChangeCommunity) {
        // Reloads the detail. The result goes through the DynamicDetailBean branch, which runs
        // initSometing again and rebinds every view.
        mMessenger.input(GetDynamicDetail(id.toString()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDynamicDetail(event: RefreshDynamicDetailBean) {
        mMessenger.input(GetDynamicDetail(id.toString()))
    }

    /**
     * Both messengers are scene-scoped view models. They must exist before initData registers its
     * output callbacks on them.
     */
    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
        customerMessenger = getSceneScopeViewModel(CustomerMessenger::class.java)
    }

    /**
     * Reads what newInstance stored. The serialized bean is read twice, once to test for null and
     * once to cast it.
     */
    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        id = bundle.getLong("id")
        position = bundle.getInt("position")
        if (bundle.getSerializable("data") != null) {
            dynamicDetailBean = bundle.getSerializable("data") as DynamicDetailBean
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_video_dynamic_details)
    }
    /**
     * Last progress position in milliseconds as reported by the player listener; onDestroyView
     * requires it to be at least 5000 before sending read time.
     */
    private var playVideoLength: Long = 0
    /**
     * Furthest playback position reached, in milliseconds. It only ever grows, so seeking back
     * does not lower it.
     */
    private var playbackDuration: Long = 0
    /**
     * Entry time in whole seconds. onDestroyView subtracts it from the exit time to get usageTime.
     */
    private var enterTime: Long = 0
    override fun initData() {
        super.initData()
        // Seconds, not milliseconds. For example, entering at 1000 s and leaving at 1007 s gives a
        // usageTime of 7.
        enterTime = System.currentTimeMillis() / 1000
        val fdNewsFeedContent = dynamicDetailBean?.fdNewsFeedContent
        // Logs an exposure for this post. When no bean came in the arguments the type field is the
        // text "null", because the detail has not loaded yet.
        val dataJsonBaseParams = StatisticsUtils.getInstance().dataJsonBaseParams
        dataJsonBaseParams["dynamics_id"] = "$id"
        dataJsonBaseParams["dynamics_recomment_id"] = ""
        dataJsonBaseParams["dynamics_type"] = "${fdNewsFeedContent?.fileType?: "null"}"
        dataJsonBaseParams["dynamics_tags"] = ""
        dataJsonBaseParams["comment_view_time"] = ""
        StatisticsUtils.getInstance().click("dynamics_view", dataJsonBaseParams, StatisticsState.EXPOSURE_TYPE)
        // Built from string resources, so the share handler can compare the chosen text against
        // these entries.
        privacyOptions= mutableListOf(resources.getString(com.evtavo.baseres.R.string.visible_to_everyone), resources.getString(com.evtavo.baseres.R.string.privacy))
        // Every result first clears any loading indicator, so a spinner started by showLoading
        // closes whatever type comes back.
        mMessenger.output(this) {
            hideLoading()
            if (it is BlockedAccountBean) {
                // Any non-empty record list means this author is blocked, which changes what the
                // share dialog offers.
                if (it.records.isNotEmpty()) isBlockThisAccount = true
            } else if (it is DynamicDetailBean) {
                // Replaces the bean with the fresh detail and redraws everything from it.
                dynamicDetailBean = it
                initSometing()
                hideLoading()
            } else if (it is FollowState) {
                // The result of ClickFollow. On success the button is enabled again, the bean and
                // the button take the new state, and ClickFollowForOther is sent with the post id,
                // the author id and the stored user_id.
                if (it.suc) {
                    binding?.apply {
                        tvFollow.isEnabled = true
                        dynamicDetailBean?.fdNewsFeedContent?.isFollow = it.isFollow
                        setFollowBtnStates(this, it.isFollow)
                    }
                    mMessenger.input(ClickFollowForOther(dynamicDetailBean?.fdNewsFeedContent?.id.toString(), dynamicDetailBean?.fdNewsFeedContent?.createId.toString(), SPUtils.getInstance().getString("user_id")))
                }
            } else if (it is LikeStateBean) {
                // A comment like goes to the node at replyPosition. A post like adds the server's
                // likeCount rather than 1, so a count of 10 with a likeCount of 3 shows 13. liked
                // becomes 1 and the icon level matches it.
                if (it.suc) {
                    likeDialog.dismiss()
                    if (it.isComments) {
                        upgradCommentLikeStatus(true, it.thumbType, it.likeCount)
                    } else {
                        binding?.apply {
                            dynamicDetailBean?.fdNewsFeedContent!!.apply {
                                likedCount += it.likeCount
                                liked = 1
                                points = it.thumbType
                                ivLike.setImageLevel(1)
                                tvLikeCount.text = NumberUtils.amountConversion(likedCount.toDouble())
                            }
                        }
                    }
                }
            } else if (it is CancelLikeStateBean) {
                // Cancelling always takes exactly 1 off the count and sets liked back to 2. For a
                // post, a CancelLikeStateBean with this post id is posted afterwards.
                if (it.suc) {
                    likeDialog.dismiss()
                    if (it.isComments) {
                        upgradCommentLikeStatus(false, 1, 0)
                    } else {
                        binding?.apply {
                            dynamicDetailBean?.fdNewsFeedContent!!.apply {
                                likedCount -= 1
                                liked = 2
                                ivLike.setImageLevel(2)
                                tvLikeCount.text = NumberUtils.amountConversion(likedCount.toDouble())
                            }
                        }
                        CancelLikeStateBean(true, id).post()
                    }
                }
            } else if (it is DynamicDetailCommentBean.Record) {
                if (this::commentsDialog.isInitialized) commentsDialog.dismiss()
                showShortToast("Reviews Success")
                if (this::videoDetailCommentDialog.isInitialized) {
                    val commentsAdapter = videoDetailCommentDialog.videoDetailCommentAdapter
                    val data = commentsAdapter.data
                    if (it.type == 0) {
                        it.liked = 2
                        data.add(0, it)
                    } else {
                        var node: BaseNode = data[replyPosition]
                        if (node !is DynamicDetailCommentBean.Record) node = commentsAdapter.data[commentsAdapter.findParentNode(replyPosition)] as DynamicDetailCommentBean.Record
                        commentsAdapter.apply {
                            nodeAddData(node, 0, modelAconvertoB(it, DynamicDetailCommentBean.Record.Replay::class.java)!!)
                        }
                    }
                    // The post's comment total rises by 1 for replies as well as top-level
                    // comments.
                    dynamicDetailBean!!.fdNewsFeedContent.commentTotal += 1
                    binding?.tvCommentCountBottom?.text = "${NumberUtils.amountConversion(dynamicDetailBean!!.fdNewsFeedContent.commentTotal.toDouble())}"

                    // setList is used when the list is empty and a full refresh otherwise. The
                    // footer is removed because it holds the no-comments view.
                    if (data.isEmpty()) commentsAdapter.setList(data)
                    else commentsAdapter.notifyDataSetChanged()
                    commentsAdapter.removeAllFooterView()
                }
            } else if (it is DynamicDetailCommentBean) {
                // A page whose first record has type 1 is treated as child replies. An empty page
                // always falls through to the top-level branch.
                if (it.records.isNotEmpty() && it.records[0].type == 1) {
                    val commentsAdapter = videoDetailCommentDialog.videoDetailCommentAdapter
                    //子评论
                    it.records.forEach { childRecord ->
                        commentsAdapter.nodeAddData(rootBaseNode, modelAconvertoB(childRecord, DynamicDetailCommentBean.Record.Replay::class.java)!!)
                    }
                    // The footer shows how many replies are left to load: replayTotals minus the
                    // replies loaded so far. For example, 12 total and 5 loaded gives "7". A
                    // negative result hides the expand control.
                    rootFootBaseNode.title = "${rootBaseNode.replayTotals - rootBaseNode.replayList.size}"
                    rootFootBaseNode.isNotShowExpanded = rootBaseNode.replayTotals - rootBaseNode.replayList.size < 0
                    commentsAdapter.notifyDataSetChanged()
                    // Once every reply is loaded the footer's expand control is hidden. If the
                    // footer's position cannot be found, the exception is ignored and the footer
                    // stays as it was.
                    if (rootBaseNode.replayTotals == rootBaseNode.replayList.size) {
                        try {
                            val itemPosition = commentsAdapter.getItemPosition(rootFootBaseNode)
                            rootFootBaseNode.isNotShowExpanded = true
                            commentsAdapter.notifyItemChanged(itemPosition)
                        } catch (e: Exception) {
                        }
                    } else {
                        // Otherwise the next child page is stored on the record that owns the last
                        // loaded reply. For example, after page 2 loads the next expand asks for
                        // page 3.
                        val pos = commentsAdapter.findParentNode(rootBaseNode.replayList.last())
                        (commentsAdapter.data[pos] as DynamicDetailCommentBean.Record).childCommentCurPage = rootBaseNode.childCommentCurPage + 1
                    }

                } else {
                    //上级评论
                    val commentsAdapter = videoDetailCommentDialog.videoDetailCommentAdapter
                    commentsAdapter.loadMoreModule.apply {
                        // Load-more is first enabled while pages remain. The flag is set again
                        // below with the same comparison of pages against the current page.
                        isEnableLoadMore = it.pages > curCommentPage
                        // The listener is attached only when there is more than one page. Each
                        // load-more adds 1 to curCommentPage before the request, so with 3 pages
                        // the requests go for page 2 and then page 3. After page 3 loads, 3 > 3 is
                        // false and load-more is switched off.
                        if (it.pages > 1) {
                            setOnLoadMoreListener {
                                curCommentPage++
                                mMessenger.input(GetDynamicCommentList(this@DynamicVideoDetailsScene.id, 0, curCommentPage))
                            }
                        }
                    }
                    commentsAdapter.loadMoreModule.isEnableLoadMore = it.pages > curCommentPage
                    // Page 1 replaces the list, while later pages are appended.
                    if (curCommentPage == 1) commentsAdapter.setList(it.records) else commentsAdapter.addData(it.records)
                    // A page with no records shows the no-comments view as a footer; any other
                    // page removes the footers.
                    if (it.records.size < 1) {
                        val emptyView: View = View.inflate(requireSceneContext(), com.evtavo.baisc.R.layout.empty_view, null)
                        emptyView.findViewById<TextView>(R.id.tv_title).setText(com.evtavo.baseres.R.string.no_comments)
                        commentsAdapter.addFooterView(emptyView)
                    } else commentsAdapter.removeAllFooterView()
                }
            } else if (it is DelDynamicStates) {
                // After a delete, the result is posted on and the scene closes.
                hideLoading()
                it.post()
                pop()
            } else if (it is DelComment) {
                // it.position is the adapter position captured when Delete was chosen from the
                // long-press menu. Child nodes are cleared before the item itself is removed.
                videoDetailCommentDialog.videoDetailCommentAdapter.let { commentsAdapter ->
                    commentsAdapter.data[it.position].childNode?.clear()
                    commentsAdapter.removeAt(it.position)
                    commentsAdapter.notifyDataSetChanged()
                }
            } else if (it is HideLoading) {
                // Closes the load-more spinner when a request ends without a comment page, but
                // only if the dialog exists.
                if (this::videoDetailCommentDialog.isInitialized) {
                    videoDetailCommentDialog.videoDetailCommentAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
        // A toast is shown for every block result. The scene closes only when isBlockSuc is true.
        customerMessenger.output(this) {
            hideLoading()
            if (it is BlockFansStates) {
                showShortToast(com.evtavo.baseres.R.string.successfully)
                if (it.isBlockSuc) pop()
            }
        }
        nbholder?.setBackgroundColor(
            Color.BLACK
        ) //黑色
        // The detail is always requested. SignNewsFeed is sent only for a logged-in user. With a
        // bean from the arguments the views are drawn now; without one a loading indicator stays
        // up until the DynamicDetailBean result.
        mMessenger.input(GetDynamicDetail("$id"))
        if (checkIsLogin()) {
            mMessenger.input(SignNewsFeed(id))
        }
        if (dynamicDetailBean != null) {
            initSometing()
        } else {
            showLoading()
        }
    }

    /**
     * Fills the views from dynamicDetailBean and wires the clicks. The bean must not be null: the
     * badges and counts use !!. It runs on the first render and again after each detail reload.
     */
    private fun initSometing() {
        binding?.apply {
            val fdNewsFeedContent = dynamicDetailBean?.fdNewsFeedContent
            if (checkIsLogin()) {
                // The blocked-state result sets isBlockThisAccount before the share dialog can use
                // it.
                mMessenger.input(QueryUserBlockedState(dynamicDetailBean!!.fdNewsFeedContent.createId.toString()))
            }
            // The left-hand name is the scene field; the right-hand one is the player view from
            // the binding.
            this@DynamicVideoDetailsScene.videoPlayer = videoPlayer
            ivBack.setOnClickListener(this@DynamicVideoDetailsScene)
            circleImgLoader(fdNewsFeedContent?.iconUrl, ivIcon)

            tvUserName.text = fdNewsFeedContent?.createName
            tvContent.text = "${fdNewsFeedContent?.title} ${fdNewsFeedContent?.content}"
            // Limits the text to two lines and, when it overflows, ends it with a coloured "More".
            toggleEllipsize(requireSceneContext(), tvContent, 2, tvContent.text.toString(), "More", com.evtavo.tt.diagnosebases.R.color.color_blue)

            dynamicDetailBean!!.badge.apply {
                // A null or empty reputation hides the badge. Otherwise it is compared with
                // "Creator" ignoring case: a match shows the creator icon and any other value
                // shows the luminary icon.
                if (reputation == null || reputation.isEmpty()) ivBadge1.visibility = View.GONE
                else {
                    ivBadge1.visibility = View.VISIBLE
                    ivBadge1.setImageResource(
                        if (reputation.uppercase(Locale.ROOT) == "Creator".uppercase(
                                Locale.ROOT
                            )
                        )
                            com.evtavo.baseres.R.drawable.ic_display_creator else com.evtavo.baseres.R.drawable.ic_luminary
                    )
                }

                // Each of these three badges shows only when its show field is "0"; a missing
                // object hides the badge.
                carOwner?.apply {
                    if (show == "0") ivBadge2.visibility = View.VISIBLE else ivBadge2.visibility = View.GONE
                } ?: run {
                    ivBadge2.visibility = View.GONE
                }

                social?.apply {
                    if (show == "0") ivBadge3.visibility = View.VISIBLE else ivBadge3.visibility = View.GONE
                } ?: run {
                    ivBadge3.visibility = View.GONE
                }

                technician?.apply {
                    if (show == "0") ivBadge4.visibility = View.VISIBLE else ivBadge4.visibility = View.GONE
                } ?: run {
                    ivBadge4.visibility = View.GONE
                }
            }

            // The !! operators require the bean's content and both counts to be present.
            tvLikeCount.text = NumberUtils.amountConversion(fdNewsFeedContent?.likedCount?.toDouble()!!)
            tvCommentCountBottom.text = NumberUtils.amountConversion(fdNewsFeedContent?.commentTotal?.toDouble()!!)
            // The image level follows the liked value, 1 for liked and 2 for not liked.
            ivLike.setImageLevel(fdNewsFeedContent.liked)

            // The author's id is compared as a string with the stored user_id, so the follow
            // button is hidden on the user's own post.
            if (fdNewsFeedContent.createId.toString() == SPUtils.getInstance().getString("user_id")) tvFollow.visibility = View.GONE
            else tvFollow.visibility = View.VISIBLE
            setFollowBtnStates(this, fdNewsFeedContent.isFollow)
            tvFollow.setOnClickListener(this@DynamicVideoDetailsScene)
            llLike.setOnClickListener(this@DynamicVideoDetailsScene)
            tvSaySomethingBottom.setOnClickListener(this@DynamicVideoDetailsScene)
            llComment.setOnClickListener(this@DynamicVideoDetailsScene)
            tvContent.setOnClickListener(this@DynamicVideoDetailsScene)
            ivIcon.setOnClickListener(this@DynamicVideoDetailsScene)
            tvUserName.setOnClickListener(this@DynamicVideoDetailsScene)
            ivShare.setOnClickListener(this@DynamicVideoDetailsScene)
        }
        // After a setup that found an mp4, source1 is non-empty and a reload does not restart the
        // player. If no url contained "mp4", source1 stays empty and every render sets the player
        // up again.
        if (source1.isNullOrEmpty()) initVideoPlay()
    }

    /**
     * Passed to VideoDetailCommentDialog as a callback so the listeners are attached to the
     * dialog's adapter. Positions are flat adapter indices over top-level records, replies and
     * footer nodes, and the casts below depend on which view in a row was tapped.
     */
    private fun initVideoDialogIthemChildClick() {
        videoDetailCommentDialog.videoDetailCommentAdapter.also { commentsAdapter ->
            commentsAdapter.setOnItemChildClickListener { adapter, view, position ->
                MLog.e("weq", "commentsAdapter.setOnItemChildClickListener-------------------")
                when (view.id) {
                    R.id.tv_expand -> {
                        //展开回复的评论
                        getRootBaseNod(adapter, position)
                        mMessenger.input(GetDynamicCommentList(rootBaseNode.id, 1, rootBaseNode.childCommentCurPage))
                    }
                    R.id.tv_reply -> {
                        //点评论回复
                        if (!checkIsLogin()) {
                            pushScene("m.Login")
                            videoDetailCommentDialog.dismiss()
                            return@setOnItemChildClickListener
                        }
                        // Kept so the AddComment result can attach the new reply under this
                        // comment.
                        replyPosition = position
                        val record = commentsAdapter.data[position] as DynamicDetailCommentBean.Record
                        commentsDialog = CommentsDialog(requireActivity(), commentSubmitListener = { commentContent, imagePath ->
                            showLoading()
                            mMessenger.input(AddComment(record.id, commentContent, imagePath, 1))
                        })
                        showXpopupAutoOpenInput(commentsDialog)
                    }
                    R.id.tv_reply_child -> {
                        //点子评论回复
                        if (!checkIsLogin()) {
                            pushScene("m.Login")
                            videoDetailCommentDialog.dismiss()
                            return@setOnItemChildClickListener
                        }
                        replyPosition = position
                        val child = commentsAdapter.data[position] as DynamicDetailCommentBean.Record.Replay
                        // A reply to a reply is still sent against the top-level parent's id. The
                        // replied user's name only goes to the input dialog.
                        val parentChild = commentsAdapter.data[commentsAdapter.findParentNode(child)] as DynamicDetailCommentBean.Record
                        commentsDialog = CommentsDialog(requireActivity(), replyUserName = child.userName, commentSubmitListener = { commentContent, imagePath ->
                            showLoading()
                            mMessenger.input(AddComment(parentChild.id, commentContent, imagePath, 1))
                        })
                        showXpopupAutoOpenInput(commentsDialog)
                    }
                    R.id.ll_comment_like -> {
                        //主级评论点赞
                        if (!checkIsLogin()) {
                            pushScene("m.Login")
                            videoDetailCommentDialog.dismiss()
                            return@setOnItemChildClickListener
                        }
                        // The like dialog reads the comment at replyPosition, and the like result
                        // updates the same index.
                        replyPosition = position
                        showLikeDialog(true)
                    }
                    R.id.ll_comment_child_like -> {
                        //子评论点赞
                        if (!checkIsLogin()) {
                            pushScene("m.Login")
                            videoDetailCommentDialog.dismiss()
                            return@setOnItemChildClickListener
                        }
                        replyPosition = position
                        showLikeDialog(true)
                    }
                    R.id.iv_icon -> {
                        //主级评论头像
                        jumpToMine((commentsAdapter.data[position] as DynamicDetailCommentBean.Record).userId.toString())
                        videoDetailCommentDialog.dismiss()
                    }
                    R.id.iv_child_icon -> {
                        //子评论头像
                        jumpToMine((commentsAdapter.data[position] as DynamicDetailCommentBean.Record.Replay).userId.toString())
                        videoDetailCommentDialog.dismiss()
                    }
                    R.id.iv_comment_img -> {
                        // Width and height come from parameters in the image url. For example,
                        // "w.jpg?width=720&height=1280" gives 720 by 1280; a missing parameter
                        // gives 0.
                        val localMedia = (commentsAdapter.data[position] as DynamicDetailCommentBean.Record).let {
                            LocalMedia.generateHttpAsLocalMedia(it.commentUrl).apply {
                                height = extractValue(it.commentUrl, "height")
                                width = extractValue(it.commentUrl, "width")
                            }
                        }
                        previewImg(localMedia)
                    }
                    R.id.iv_child_comment_img -> {
                        val localMedia = (commentsAdapter.data[position] as DynamicDetailCommentBean.Record.Replay).let {
                            LocalMedia.generateHttpAsLocalMedia(it.commentUrl).apply {
                                height = extractValue(it.commentUrl, "height")
                                width = extractValue(it.commentUrl, "width")
                            }
                        }
                        previewImg(localMedia)
                    }
                }
            }
            // Builds the menu from a string array and filters it by entry text. "Copy" is removed
            // when the comment has no text, "Delete" is kept only for the user's own comment, and
            // "Report" is removed for it. The iterator is used so entries can be removed while
            // looping.
            commentsAdapter.setOnItemLongClickListener { adapter, view, position ->
                val commentArray = resources.getStringArray(com.evtavo.baseres.R.array.reportComment).toMutableList()
                var commentId: Long = -1L
                var commentContent: String? = null
                var commentedUserId = ""
                var commentedUserName = ""
                // Top-level records and replies carry the same fields under different types, so
                // each is read through its own cast.
                if (adapter.data[position] is DynamicDetailCommentBean.Record) {
                    commentContent = (adapter.data[position] as DynamicDetailCommentBean.Record).commentContent
                    commentedUserId = (adapter.data[position] as DynamicDetailCommentBean.Record).userId.toString()
                    commentedUserName = (adapter.data[position] as DynamicDetailCommentBean.Record).userName
                    commentId = (adapter.data[position] as DynamicDetailCommentBean.Record).id
                } else {
                    commentContent = (adapter.data[position] as DynamicDetailCommentBean.Record.Replay).commentContent
                    commentedUserId = (adapter.data[position] as DynamicDetailCommentBean.Record.Replay).userId.toString()
                    commentedUserName = (adapter.data[position] as DynamicDetailCommentBean.Record.Replay).userName
                    commentId = (adapter.data[position] as DynamicDetailCommentBean.Record.Replay).id
                }
                val commentIterator = commentArray.iterator()
                while (commentIterator.hasNext()) {
                    when (commentIterator.next()) {
                        "Copy" -> {
                            if (commentContent.isNullOrEmpty()) {
                                commentIterator.remove()
                            }
                        }
                        "Delete" -> {
                            if (commentedUserId != SPUtils.getInstance().getString("user_id")) {
                                commentIterator.remove()
                            }
                        }
                        "Report" -> {
                            if (commentedUserId == SPUtils.getInstance().getString("user_id")) {
                                commentIterator.remove()
                            }
                        }
                    }
                }
                // Delete passes the long-pressed position on to the DelComment result. Report
                // opens the report page with reportType 1 and the commenter's name URI-encoded.
                showXpopupIsDestroyOnDismiss(CommonListDialog(requireActivity(), dataList = commentArray.toList(), isClickDismiss = false, commentListSelectListener = {
                    when (it) {
                        "Copy" -> ClipboardUtils.copyText(commentContent)
                        "Delete" -> mMessenger.input(DelComment(commentId, position))
                        "Report" -> startWebForUrl(H5_REPORT + "reportCode=$commentId" +
                                "&reportType=1" +
                                "&reportUserId=$commentedUserId" +
                                "&reportUserName=${Uri.encode(commentedUserName)}", "", "Report")
                    }
                }))
                // Returning true consumes the long press.
                true
            }
        }
    }

    /**
     * Opens the user's dynamic page with only the userId argument.
     */
    private fun jumpToMine(userId: String) {
        val bundle = Bundle()
        bundle.putString("userId", userId)
        pushScene("b.bbs_mine_dynamic", bundle)
    }
    /**
     * Url of the video to play. It stays empty when no url of the post contains "mp4".
     */
    private var source1 = ""
    /**
     * Sets the global player manager and an accurate-seek option, then loads the video and cover
     * and starts playback with looping on, the rotation setting off and touch gestures off. The
     * progress listener feeds playVideoLength and playbackDuration for the exit statistics.
     */
    private fun initVideoPlay() {
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        val option = VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1)
        val list =  mutableListOf<VideoOptionModel>()
        list.add(option)
        GSYVideoManager.instance().optionModelList = list

        // Cleared first so a reload picks the source from the current urls only.
        source1 = ""
        // The mp4 entry is the video source, every other url is loaded as the cover
        val imageView = ImageView(requireActivity())
        dynamicDetailBean?.fdNewsFeedContent?.contentUrls?.forEach {
            // Matches "mp4" anywhere in the url. When several urls match, the last one wins.
            if (it.contains("mp4"))
                source1 = it
            else
                imageView.loadImageHadCache(it)
        }
        videoPlayer?.currentPlayer?.apply {
            // playVideoLength takes each update's currentPosition, except that once it equals the
            // duration it stays there. playbackDuration keeps the largest position seen.
            setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
                if (playVideoLength == duration)
                    playVideoLength = duration
                else
                    playVideoLength = currentPosition

                if (playbackDuration < currentPosition)
                    playbackDuration = currentPosition
            }
        }
        // The title passed here is hidden just below.
        videoPlayer?.setUp(source1, true, "测试视频")

        videoPlayer?.setThumbImageView(imageView)

        videoPlayer?.titleTextView?.visibility = View.GONE

        videoPlayer?.backButton?.visibility = View.GONE
        videoPlayer?.setIsTouchWigetFull(false)
        videoPlayer?.setIsTouchWiget(false)
        videoPlayer?.setLooping(true)//循环播放
        videoPlayer?.setRotateViewAuto(false)
        videoPlayer?.startPlayLogic()
    }

    /**
     * Each time the scene becomes visible, both system bar holders are painted black and false is
     * passed to setAppearanceLightStatusBars for the dark background.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible) {
            //黑色
            sbholder?.setBackgroundColor(
                resources.getColor(com.evtavo.baseres.R.color.color_black)
            )
            nbholder?.setBackgroundColor(
                resources.getColor(com.evtavo.baseres.R.color.color_black)
            )
            setAppearanceLightStatusBars(false)
        }
    }

    override fun onClick(v: View?) {
        binding?.apply {
            when (v?.id) {
                ivBack.id -> onToolbarBack()
                // Needs a login. The same ClickFollow message is sent to follow and to unfollow:
                // unfollowing asks for confirmation first, following does not. The FollowState
                // result carries the new state.
                tvFollow.id -> {
                    if (!checkIsLogin()) {
                        pushScene("m.Login")
                        return
                    }
                    if (dynamicDetailBean != null) {
                        StatisticsUtils.getInstance().apply {
                            val dataJsonBaseParams = StatisticsUtils.getInstance().dataJsonBaseParams
                            dataJsonBaseParams["follow"] = "${dynamicDetailBean?.fdNewsFeedContent?.createId}"
                            StatisticsUtils.getInstance().clickAndUploadNow("dynamic_interaction", dataJsonBaseParams, StatisticsState.CLICK_TYPE)
                        }

                        val fdNewsFeedContent = dynamicDetailBean?.fdNewsFeedContent!!
                        if (fdNewsFeedContent.isFollow) showXpopupIsDestroyOnDismiss(CenterCustomDialog(requireActivity()).setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips).setMsg(com.evtavo.baseres.R.string.follow_cancel).setOnActionListener(object : OnActionListener {
                            override fun onSure(dialog: CenterCustomDialog) {
                                dialog.dismiss()
                                mMessenger.input(ClickFollow(fdNewsFeedContent.createId))
                            }

                            override fun onCancel(dialog: CenterCustomDialog) {
                                dialog.dismiss()
                            }

                        }), false) else mMessenger.input(ClickFollow(fdNewsFeedContent.createId))
                    }
                }
                llLike.id ->{
                    //点赞
                    showLikeDialog(false)
                }
                tvSaySomethingBottom.id -> {
                    if (!checkIsLogin()) {
                        pushScene("m.Login")
                        return
                    }
                    KeyboardUtils.showSoftInput()
                    // A new top-level comment is type 0 against this post's id. Its result goes
                    // through the Record branch, which needs the comment dialog to exist before it
                    // updates the list.
                    commentsDialog = CommentsDialog(requireActivity(), commentSubmitListener = { commentContent, imagePath ->
                        showLoading()
                        mMessenger.input(AddComment(this@DynamicVideoDetailsScene.id, commentContent, imagePath, 0))
                    })
                    showXpopupIsDestroyOnDismiss(commentsDialog)
                }
                tvContent.id, llComment.id -> {
                    // The callbacks run in this order: attach the list listeners, open a topic
                    // (after logging the click), open a user page, and start a new top-level
                    // comment.
                    videoDetailCommentDialog = VideoDetailCommentDialog(this@DynamicVideoDetailsScene, mMessenger, dynamicDetailBean, {
                        initVideoDialogIthemChildClick()
                    }, {
                        val dataJsonBaseParams = StatisticsUtils.getInstance().dataJsonBaseParams
                        dataJsonBaseParams["topic_click"] = it
                        StatisticsUtils.getInstance().clickAndUploadNow("dynamic_interaction", dataJsonBaseParams, StatisticsState.CLICK_TYPE)
                        pushScene(TopicDetailScene.newInstance(it))
                    }, {
                        jumpToMine(it)
                    }, {
                        if (!checkIsLogin()) {
                            pushScene("m.Login")
                            videoDetailCommentDialog.dismiss()
                        } else {
                            KeyboardUtils.showSoftInput()
                            commentsDialog = CommentsDialog(requireActivity(), commentSubmitListener = { commentContent, imagePath ->
                                showLoading()
                                mMessenger.input(AddComment(this@DynamicVideoDetailsScene.id, commentContent, imagePath, 0))
                            })
                            showXpopupIsDestroyOnDismiss(commentsDialog)
                        }
                    })
                    // Requests the first comment page before the dialog is shown. The result
                    // fills the adapter of the dialog just created.
                    curCommentPage = 1
                    // curCommentPage is reset to 1 just above, so the first page result replaces
                    // whatever list the adapter held before.
                    mMessenger.input(GetDynamicCommentList(this@DynamicVideoDetailsScene.id, 0, curCommentPage))
                    XPopup.Builder(requireActivity())
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .moveUpToKeyboard(false)
                        .asCustom(videoDetailCommentDialog)
                        .show()
                }
                ivIcon.id, tvUserName.id -> {
                    val bundle = Bundle()
                    bundle.putString("userId", dynamicDetailBean?.fdNewsFeedContent?.createId.toString())
                    // The !! requires a loaded bean before the avatar is tapped.
                    bundle.putBoolean("isFollow", dynamicDetailBean?.fdNewsFeedContent?.isFollow!!)
                    pushScene("b.bbs_mine_dynamic", bundle)
                }
                ivShare.id -> {
                    if (!checkIsLogin()) {
                        pushScene("m.Login")
                        return
                    }
                    StatisticsUtils.getInstance().apply {
                        val dataJsonBaseParams = StatisticsUtils.getInstance().dataJsonBaseParams
                        dataJsonBaseParams["dynamics_share"] = "${dynamicDetailBean?.fdNewsFeedContent?.id}"
                        StatisticsUtils.getInstance().clickAndUploadNow("dynamic_interaction", dataJsonBaseParams, StatisticsState.CLICK_TYPE)
                    }
                    // The dialog's options depend on the post: video options show on others'
                    // posts, edit only on the user's own post, and report is hidden when fileType
                    // is 3. Every choice first sends ExecuteUserTask with the user id and "16",
                    // then acts on its code: 0 report, 1 delete, 2 privacy, 3 block, 4 edit, 5
                    // block with its second argument true.
                    showXpopupIsDestroyOnDismiss(ShareDialog(requireActivity(),
                        messenger = mMessenger,
                        inviteCode = resources.getString(com.evtavo.baseres.R.string.share_dynamic, SPUtils.getInstance().getString("account_user_name"), H5_SHARE_URL),
                        funList = ArrayList(),
                        isShowVideo = dynamicDetailBean!!.fdNewsFeedContent.createId.toString() != SPUtils.getInstance().getString("user_id"),
                        isShowEditeBtn = dynamicDetailBean!!.fdNewsFeedContent.createId.toString() == SPUtils.getInstance().getString("user_id"),
                        id = dynamicDetailBean!!.fdNewsFeedContent.id.toString(),
                        isShowReport = dynamicDetailBean!!.fdNewsFeedContent.fileType != 3,
                        isBlockThisAccount = isBlockThisAccount,
                        shareListener = {
                        mMessenger.input(ExecuteUserTask(SPUtils.getInstance().getString("user_id"), "16"))
                        when (it) {
                            //举报
                            0L -> startWebForUrl(H5_REPORT + "reportCode=${dynamicDetailBean!!.fdNewsFeedContent.id}" +
                                    "&reportType=2" +
                                    "&reportUserId=${dynamicDetailBean!!.fdNewsFeedContent.createId}" +
                                    "&reportUserName=${Uri.encode(dynamicDetailBean!!.fdNewsFeedContent.createName)}", "", "Report")
                            //删除帖子
                            1L -> showXpopupIsDestroyOnDismiss(CenterCustomDialog(requireActivity()).setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips).setMsg(com.evtavo.baseres.R.string.are_you_sure_to_delete_the_post).setOk(com.evtavo.baseres.R.string.comfirm).setOnActionListener(object : OnActionListener {
                                override fun onSure(dialog: CenterCustomDialog) {
                                    dialog.dismiss()
                                    // Deletes this post; the DelDynamicStates result then closes
                                    // the scene.
                                    mMessenger.input(DelDynamic(this@DynamicVideoDetailsScene.id))
                                }
                                override fun onCancel(dialog: CenterCustomDialog) {
                                    dialog.dismiss()
                                }
                            }), false)
                            //谁可以看
                            2L -> showXpopup(CommonListDialog(requireActivity(), resources.getString(com.evtavo.baseres.R.string.notes), privacyOptions, commentListSelectListener = {
                                //级别：0所有人1仅自己可见
                                dynamicDetailBean?.apply {
                                    // Only a choice equal to one of the two option strings changes
                                    // privacyLevel. EditDynamic then sends the whole bean.
                                    when (it) {
                                        privacyOptions[0] -> fdNewsFeedContent.privacyLevel = 0
                                        privacyOptions[1] -> fdNewsFeedContent.privacyLevel = 1
                                    }
                                    mMessenger.input(EditDynamic(this))
                                }
                            }))
                            3L -> {
                                showXpopup(CenterCustomDialog(requireActivity())
                                    .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                    .setMsg(com.evtavo.baseres.R.string.once_blocked)
                                    .setOk(com.evtavo.baseres.R.string.confirm_block)
                                    .setOnActionListener(object : OnActionListener {
                                        override fun onSure(dialog: CenterCustomDialog) {
                                            dialog.dismiss()
                                            // The BlockFansStates result closes the scene when the
                                            // block succeeds.
                                            customerMessenger.input(BlockFans(dynamicDetailBean!!.fdNewsFeedContent.createId))
                                        }

                                        override fun onCancel(dialog: CenterCustomDialog) {
                                            dialog.dismiss()
                                        }

                                    }), false
                                )
                            }

                            5L ->{
                                // Sends BlockFans with its second argument true and clears the
                                // flag straight away, without waiting for the result.
                                customerMessenger.input(BlockFans(dynamicDetailBean!!.fdNewsFeedContent.createId, true))
                                isBlockThisAccount = false
                            }
                            4L ->{
                                pushScene(PublishForEditeScene.newInstance(dynamicDetailBean!!.fdNewsFeedContent))
                            }
                        }
                    }))
                }
            }
        }
    }

    /**
     * Needs a login and a loaded bean. Either the comment at replyPosition or the post content is
     * converted through JSON into DynamicListBean.Record, so LikeDialog always gets one type.
     * liked 2 opens the like choice; any other value opens a dialog whose callback sends
     * CancelLike.
     */
    private fun showLikeDialog(isComments: Boolean = false) {
        if (!checkIsLogin()) {
            pushScene("m.Login")
            return
        }
        if (dynamicDetailBean != null) {
            val dynamic = dynamicDetailBean?.fdNewsFeedContent!!
            val ref: DynamicListBean.Record = if (isComments) {
                // The !! after the if covers both branches, so a failed conversion throws here.
                modelAconvertoB(videoDetailCommentDialog.videoDetailCommentAdapter.data[replyPosition], DynamicListBean.Record::class.java)
            } else {
                modelAconvertoB(dynamic, DynamicListBean.Record::class.java)
            }!!
            if (isComments) {
                StatisticsUtils.getInstance().apply {
                    val dataJsonBaseParams = StatisticsUtils.getInstance().dataJsonBaseParams
                    dataJsonBaseParams["comment_like"] = "${ref?.id}"
                    StatisticsUtils.getInstance().clickAndUploadNow("dynamic_interaction", dataJsonBaseParams, StatisticsState.CLICK_TYPE)
                }
            }

            likeDialog =
                when (ref!!.liked) {
                    2 -> {
                        LikeDialog(requireActivity(), ref) {
                            when {
                                // A null choice or a null fraction only closes the dialog.
                                it?.fraction == null -> likeDialog.dismiss()
                                else -> {
                                    showLoading()
                                    mMessenger.input(when {
                                        isComments -> {
                                            showLoading()
                                            // A comment like sends the comment's newsFeedId and
                                            // uses its userId as the creator.
                                            ClickLike(ref.id, ref.newsFeedId, it?.fraction!!, position, isComments, createId = ref.userId)
                                        }
                                        ref.communities.size > 0 -> {
                                            showLoading()
                                            // A post in at least one community also sends the
                                            // first community's id and creator.
                                            ClickLike(ref.id, ref.id, it?.fraction!!, position, isComments, (ref.communities[0]).id, (ref.communities[0]).createId, ref.createId)
                                        }
                                        it != null -> {
                                            showLoading()
                                            ClickLike(ref.id, ref.id, it.fraction, position, isComments, pCreateId = ref.createId)
                                        }
                                        else -> likeDialog.dismiss()
                                    })
                                }
                            }
                        }
                    }
                    else -> LikeDialog(requireActivity(), ref) {
                        showLoading()
                        mMessenger.input(CancelLike(ref.id, isComments))
                    }
                }

            showXpopup(likeDialog)
        }
    }

    /**
     * position must be a footer row. The row above it is either the top-level record, when no
     * replies are loaded, or its last reply, in which case the parent record is looked up.
     * rootBaseNode keeps its old value if that row is neither.
     */
    private fun getRootBaseNod(commentsAdapter: BaseQuickAdapter<*, *>, position: Int) {
        val node = (commentsAdapter.data[position - 1])
        rootFootBaseNode = (commentsAdapter.data[position]) as RootFooterNode
        if (node is DynamicDetailCommentBean.Record) {
            rootBaseNode = node
        }
        if (node is DynamicDetailCommentBean.Record.Replay) {
            val parentNod = (commentsAdapter as CommentsAdapter).findParentNode(node)
            rootBaseNode = commentsAdapter.data[parentNod] as DynamicDetailCommentBean.Record
        }
    }

    /**
     * Width in pixels of the default display.
     */
    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    // liked: 1 = liked, 2 = not liked
    private fun upgradCommentLikeStatus(like: Boolean, thumbType: Int, likeCount: Int) {
        // Liking adds likeCount and stores thumbType in points. Unliking takes 1 away and sets
        // points back to 1. For example, 4 likes plus a likeCount of 2 gives 6. The whole list is
        // refreshed afterwards.
        if (videoDetailCommentDialog.videoDetailCommentAdapter.data[replyPosition] is DynamicDetailCommentBean.Record) {
            val node = videoDetailCommentDialog.videoDetailCommentAdapter.data[replyPosition]
                    as DynamicDetailCommentBean.Record
            node.liked = if (like) 1 else 2
            node.likedCount =
                if (like) node.likedCount + likeCount else node.likedCount - 1
            node.points = if (like) thumbType else 1
            videoDetailCommentDialog.videoDetailCommentAdapter.data[replyPosition] = node
            videoDetailCommentDialog.videoDetailCommentAdapter.notifyDataSetChanged()
        } else if (videoDetailCommentDialog.videoDetailCommentAdapter.data[replyPosition] is DynamicDetailCommentBean.Record.Replay) {
            val node = videoDetailCommentDialog.videoDetailCommentAdapter.data[replyPosition]
                    as DynamicDetailCommentBean.Record.Replay
            node.liked = if (like) 1 else 2
            node.likedCount =
                if (like) node.likedCount + likeCount else node.likedCount - 1
            node.points = if (like) thumbType else 1
            videoDetailCommentDialog.videoDetailCommentAdapter.data[replyPosition] = node
            videoDetailCommentDialog.videoDetailCommentAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Copies fields that share a name by turning the object into JSON with Gson and parsing it as
     * the target class. Any exception gives null, and the callers follow it with !!.
     */
    fun <A, T> modelAconvertoB(modelA: A, bClass: Class<T>): T? {
        try {
            val gson = Gson()
            return gson.fromJson<T>(gson.toJson(modelA), bClass)
        } catch (e: Exception) {
        }
        return null
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback when the scene pauses; onPostResume resumes it.
        videoPlayer?.onVideoPause()
    }

    override fun onPostResume() {
        super.onPostResume()
        videoPlayer?.onVideoResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases every player from the video manager, not only this one.
        GSYVideoManager.releaseAllVideos()
        StatisticsUtils.getInstance().apply {
            val dataJsonBaseParams = StatisticsUtils.getInstance().dataJsonBaseParams
            dataJsonBaseParams["dynamics_regular_like_count"] = "${dynamicDetailBean?.fdNewsFeedContent?.likedCount}"
            dataJsonBaseParams["dynamics_points_like_count"] = "${dynamicDetailBean?.fdNewsFeedContent?.points}"
            dataJsonBaseParams["dynamics_share_count"] = ""
            dataJsonBaseParams["dynamics_comment_count"] = "${dynamicDetailBean?.fdNewsFeedContent?.commentTotal}"
            dataJsonBaseParams["dynamics_play_time"] = ""
            // The read-time field carries the furthest playback position in milliseconds.
            dataJsonBaseParams["dynamics_read_time"] = "${playbackDuration}"
            dataJsonBaseParams["dynamics_author_id"] = "${dynamicDetailBean?.fdNewsFeedContent?.createId}"
            StatisticsUtils.getInstance().clickAndUploadNow("dynamics_view", dataJsonBaseParams, StatisticsState.EXPOSURE_TYPE)

            // Both conditions must hold: at least 5 seconds in the scene and playVideoLength of at
            // least 5000 ms. Playback is sent in seconds after Long division, so a
            // playbackDuration of 12345 becomes "12.0".
            val usageTime = (System.currentTimeMillis() / 1000 - enterTime).toInt()
            //停留时间超过等于5s有效
            if (usageTime >= 5 && playVideoLength >= 5000) {
                mMessenger.input(ReadDetailTime(
                    "${this@DynamicVideoDetailsScene.id}",
                    "${dynamicDetailBean?.fdNewsFeedContent?.createId}",
                    SPUtils.getInstance().getString("user_id"),
                    "$usageTime",
                    "${(playbackDuration / 1000).toFloat()}"
                ))
            }
        }
    }

    override fun onToolbarBack() {
        // Clears the player callbacks before going back.
        videoPlayer?.setVideoAllCallBack(null)
        super.onToolbarBack()
    }

    /**
     * The listener removes itself on its first call, so it runs once, after the first layout.
     * maxLines is set right away. Text that fits within maxLines, or a view with no layout yet, is
     * left unchanged.
     */
    private fun toggleEllipsize(context: Context, textView: TextView, maxLines: Int, originText: String, endText: String, endColorID: Int) {
        textView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                textView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layout = textView.layout ?: return
                if (textView.lineCount <= maxLines) return
                // Cut the text at the last visible line and append the colored end text
                val lineEnd = layout.getLineEnd(maxLines - 1)
                // Leaves room for "..." plus endText inside the last visible line. For example, a
                // line ending at offset 80 with "More" cuts at 73 and gives 73 + 3 + 4 = 80
                // characters. coerceIn keeps the cut within 0 and the text length.
                val cutEnd = (lineEnd - endText.length - 3).coerceIn(0, originText.length)
                val ellipsized = originText.substring(0, cutEnd) + "..." + endText
                val spannable = SpannableString(ellipsized)
                // Only the endText part is coloured.
                spannable.setSpan(
                    ForegroundColorSpan(context.resources.getColor(endColorID)),
                    ellipsized.length - endText.length,
                    ellipsized.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textView.text = spannable
            }
        })
        textView.maxLines = maxLines
    }

    /**
     * Sets the background, text colour and label from the follow state.
     */
    private fun setFollowBtnStates(binding: LayoutVideoDynamicDetailsBinding, isFollow: Boolean) {
        binding.tvFollow.background = resources.getDrawable(if (isFollow) R.drawable.shape_dynamic_is_follow else R.drawable.shape_dynamic_follow)
        binding.tvFollow.setTextColor(resources.getColor(if (isFollow) com.evtavo.baseres.R.color.color_FF000000 else com.evtavo.baseres.R.color.text_color_2E2E33))
        binding.tvFollow.text = if (isFollow) resources.getString(com.evtavo.baseres.R.string.following) else resources.getString(com.evtavo.baseres.R.string.follow)
    }
    /**
     * Previews a single image starting at index 0. Delete does nothing, and long-press download
     * returns false.
     */
    private fun previewImg(localMedia: LocalMedia) {
        PictureSelector.create(requireActivity()).openPreview().setImageEngine(GlideEngine.createGlideEngine() ).setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
            override fun onPreviewDelete(position: Int) {
            }

            override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                return false
            }
        }).startActivityPreview(0, false, arrayListOf(localMedia))
    }

    /**
     * Finds "target=" followed by digits anywhere in the url and returns the first match as an
     * Int. For example, target "width" in "a.png?width=640" gives 640; no match gives 0.
     */
    fun extractValue(url: String?, target: String): Int {
        val pattern = "$target=(\\d+)"
        val compiledPattern = Pattern.compile(pattern)
        val matcher = compiledPattern.matcher(url)
        return if (matcher.find()) {
            val sb = matcher.group(1)
            sb.toInt()
        } else {
            0
        }
    }
    /**
     * No toolbar; ivBack provides the back action.
     */
    override fun isShowToolbar() = false
}
