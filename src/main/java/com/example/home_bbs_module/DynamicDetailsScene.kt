/*
 * Shows one feed post in full and lets the user like, follow, comment on, share, report, delete or
 * block it. The screen holds an image banner, an author header with badges, a community card,
 * highlighted text and a paged, expandable comment tree. Requests go into DynamicMessenger or
 * CustomerMessenger through input(), and results return through the output() callbacks registered
 * in initData. Those callbacks dispatch on the result's type and patch the bound views and comment
 * adapter in place. Fields such as replyPosition, rootBaseNode, rootFootBaseNode and
 * curCommentPage carry context from a click to its later result. The like, share, follow and
 * comment listeners are attached in disposeData, so those controls do nothing until post data has
 * been rendered.
 */
package com.example.home_bbs_module

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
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
import com.example.home_bbs_module.bean.DynamicDetailCommentBean.Record
import com.example.home_bbs_module.bean.DynamicDetailCommentBean.Record.Replay
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.LikeStateBean
import com.example.home_bbs_module.bean.RefreshDynamicDetailBean
import com.example.home_bbs_module.message.AddComment
import com.example.home_bbs_module.message.BlockFans
import com.example.home_bbs_module.message.BlockFansStates
import com.example.home_bbs_module.message.CancelLikeState
import com.example.home_bbs_module.message.ClickFollow
import com.example.home_bbs_module.message.ClickFollowForOther
import com.example.home_bbs_module.message.ClickLike
import com.example.home_bbs_module.message.DelComment
import com.example.home_bbs_module.message.DelDynamic
import com.example.home_bbs_module.message.DelDynamicStates
import com.example.home_bbs_module.message.FollowState
import com.example.home_bbs_module.message.GetDynamicCommentList
import com.example.home_bbs_module.message.GetDynamicDetail
import com.example.home_bbs_module.message.QueryUserBlockedState
import com.example.home_bbs_module.message.ReadDetailTime
import com.example.home_bbs_module.message.SetShareCondition
import com.example.home_bbs_module.message.SignNewsFeed
import com.example.home_bbs_module.message.UnClickFollow
import com.example.home_bbs_module.messenger.BlockedAccountBean
import com.example.home_bbs_module.messenger.CustomerMessenger
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.provider.RootFooterNode
import com.example.home_bbs_module.utils.HighlightInfo
import com.example.home_bbs_module.utils.ImageFileCompressEngine
import com.example.home_bbs_module.utils.NumberUtils
import com.example.home_bbs_module.utils.highlightText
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
import com.evtavo.baisc.entity.BannerDataBean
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
import com.evtavo.home_bbs.databinding.LayoutDynamicDetailsBinding
import com.youth.banner.listener.OnPageChangeListener
import com.youth.banner.util.BannerUtils
import com.youth.banner.util.LogUtils
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The scene is its own click listener for the fixed header and bottom-bar views, which onClick
 * dispatches by view id.
 */
class DynamicDetailsScene() : MvvmScene<LayoutDynamicDetailsBinding>(), View.OnClickListener, LoadMoreModule {
    /**
     * Handles post, comment, like, follow and delete requests. Its single output stream is
     * consumed by the large when-block in initData.
     */
    lateinit var mMessenger: DynamicMessenger
    /**
     * The caller's list position, taken from the arguments (-1 when newInstance is called without
     * one). It is forwarded unchanged in every ClickLike and CancelLikeState, and it is not the
     * comment row index.
     */
    var position = 0
    /**
     * This is the 1-based page of top-level comments last requested. The load-more listener
     * increments it, and initRv checks it to choose between replacing the list and appending to
     * it.
     */
    private var curCommentPage = 1

    private lateinit var commentsAdapter: CommentsAdapter

    /**
     * This is the root comment whose replies are being expanded. getRootBaseNod sets it when an
     * expand button is tapped, and it must be set before a reply page (records of type 1) arrives.
     */
    private lateinit var rootBaseNode: Record
    /**
     * This is the footer row under the expanded thread. Its title shows how many replies remain,
     * and its expand button is hidden once all replies are loaded.
     */
    private lateinit var rootFootBaseNode: RootFooterNode
    /**
     * It is reassigned on every showLikeDialog call. The like and cancel-like results dismiss
     * whichever instance was built last.
     */
    lateinit var likeDialog: LikeDialog

    private var commentsDialog: CommentsDialog? = null
    /**
     * This is the post currently rendered, and it is the object that like, follow and
     * comment-count updates mutate. It is taken from the arguments at start, then replaced by each
     * DynamicDetailBean the messenger returns.
     */
    var dynamicDetailBean: DynamicDetailBean? = null

    /**
     * It becomes true when a blocked-state query returns any record. It is passed to ShareDialog
     * as isBlock, and it is reset to false after either block action from the share menu.
     */
    private var isBlockThisAccount = false
    lateinit var customerMessenger: CustomerMessenger
    /**
     * This is the adapter index of the comment or reply row last tapped for reply or like. It is
     * -1 until such a tap, and later results (new reply, like state) act on the row at this index.
     */
    private var replyPosition = -1

    private var childCommentsDialog: CommentsDialog? = null
    /**
     * This is the post passed in the arguments, or otherwise the first post the messenger returns.
     * It feeds the avatar and name click targets and the exit statistics in onDestroyView.
     */
    private var data: DynamicDetailBean? = null
    /**
     * The two labels are ordered "visible to everyone" then "privacy". The privacy choice in the
     * share menu sends the tapped index plus one, so reordering this list changes the value sent.
     */
    private lateinit var privacyOptions: MutableList<String>
    /**
     * This holds one LocalMedia per banner image, rebuilt on every initBanner call. The
     * full-screen preview opens a copy of it at the tapped position.
     */
    private val picListLocalMedia = mutableListOf<LocalMedia>()

    companion object {
        // It is shared by every instance of this scene. It holds the creator id of whichever post
        // disposeData rendered last.
        var curDynamicCreateUserId = 0

        // It packs the post id under "id", the list position under "position" and, when given, a
        // preloaded post under "data". initArguments reads these keys back.
        fun newInstance(id: Long, position: Int = -1, data: DynamicDetailBean? = null): DynamicDetailsScene {
            val scene = DynamicDetailsScene()
            val bundle = Bundle()
            bundle.putLong("id", id)
            bundle.putInt("position", position)
            // The post is stored only when present. A scene built without it shows a loading state
            // until the detail request returns.
            if (data != null) {
                bundle.putSerializable("data", data)
            }
            scene.arguments = bundle
            return scene
        }
    }


    /**
     * It stays -1 until initArguments runs. If the bundle has no "id", Bundle.getLong yields 0.
     */
    var id = -1L
    /**
     * It holds the post title, assigned in disposeData.
     */
    var shareTitle = ""
    override fun initViewModel() {
        // Both view models are scene-scoped. initData subscribes to their outputs, so this must
        // run first.
        mMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
        customerMessenger = getSceneScopeViewModel(CustomerMessenger::class.java)
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        id = bundle.getLong("id")
        position = bundle.getInt("position")
        // The cast requires the serialized value to be a DynamicDetailBean. Reading it twice is
        // harmless because both reads return the same stored entry.
        if (bundle.getSerializable("data") != null) {
            data = bundle.getSerializable("data") as DynamicDetailBean
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_dynamic_details)
    }

    /**
     * This is the entry time in whole seconds. onDestroyView subtracts it from the exit time to
     * get the read duration.
     */
    private var enterTime = 0L
    override fun initData() {
        super.initData()
        // Dividing by 1000 gives seconds, so a visit of 4.9 s counts as 4.
        enterTime = System.currentTimeMillis() / 1000
        val fdNewsFeedContent = data?.fdNewsFeedContent
        val map = StatisticsUtils.getInstance().dataJsonBaseParams
        map["dynamics_id"] = id.toString()
        map["dynamics_recomment_id"] = ""
        // When no post was passed in, the safe call yields null and toString() sends the text
        // "null" as the type.
        map["dynamics_type"] = fdNewsFeedContent?.fileType.toString()
        map["dynamics_tags"] = ""
        map["comment_view_time"] = ""
        StatisticsUtils.getInstance()
            .click("dynamics_view", map, StatisticsState.EXPOSURE_TYPE)
        privacyOptions = mutableListOf(
            resources.getString(com.evtavo.baseres.R.string.visible_to_everyone),
            resources.getString(com.evtavo.baseres.R.string.privacy)
        )
        // All results from the post view model arrive here and are told apart only by their
        // runtime type. A new result type needs its own branch, or it is silently ignored.
        mMessenger.output(this) {
            when (it) {
                is DynamicDetailBean -> {
                    // A post passed in through the arguments is kept as data even after a fresh
                    // copy arrives. Only dynamicDetailBean takes the new object.
                    if (data == null) {
                        data = it
                    }
                    dynamicDetailBean = it
                    disposeData(it)
                    // The Follow button is hidden on the viewer's own post. The post creator id is
                    // compared, as text, with the "user_id" stored in preferences.
                    if (it.fdNewsFeedContent.createId.toString() == SPUtils.getInstance()
                            .getString("user_id")
                    ) {
                        binding?.tvFollow?.visibility = View.GONE
                    } else {
                        binding?.tvFollow?.visibility = View.VISIBLE
                    }
                    // This ends the loading state started in initData when no post was passed in.
                    hideLoading()
                }
                is DynamicDetailCommentBean -> {
                    // A page whose first record has type 1 is a reply page for the expanded
                    // thread. Any other page, including an empty one, goes to initRv as top-level
                    // comments.
                    if (it.records.size > 0 && it.records[0].type == 1) {
                        for (record in it.records) {
                            // Each reply record is converted to Replay through a JSON round trip
                            // and appended under rootBaseNode. The !! fails if the conversion
                            // returns null.
                            commentsAdapter.nodeAddData(
                                rootBaseNode,
                                modelAconvertoB(record, Replay::class.java)!!
                            )
                        }
                        // The footer shows how many replies are still unloaded: replayTotals minus
                        // the replies loaded so far. For example, 12 totals and 5 loaded shows "7".
                        rootFootBaseNode.title =
                            (rootBaseNode.replayTotals - rootBaseNode.replayList.size).toString()
                        // The expand control is hidden only when loaded replies outnumber the
                        // total. The equal case is handled just below.
                        rootFootBaseNode.setNotShowExpanded(rootBaseNode.replayTotals - rootBaseNode.replayList.size < 0)

                        // When every reply is loaded, for example 12 of 12, the footer row is
                        // found, its expand control is hidden and only that row is redrawn. Any
                        // exception from the lookup is swallowed, which leaves the footer as it
                        // was.
                        if (rootBaseNode.replayTotals == rootBaseNode.replayList.size) {//子评论加载完成，隐藏加载更多按钮
                            try {
                                val position =
                                    commentsAdapter.getItemPosition(rootFootBaseNode)
                                rootFootBaseNode.setNotShowExpanded(true)
                                commentsAdapter.notifyItemChanged(position)
                            } catch (e: Exception) {
                            }
                        } else {
                            // Otherwise the parent of the last loaded reply is found, which is the
                            // expanded root, and its next reply page is set to the current page
                            // plus one. The next expand tap then requests that page.
                            val findParentNode =
                                commentsAdapter.findParentNode(rootBaseNode.replayList.last())
                            val parentNode =
                                commentsAdapter.data[findParentNode] as Record
                            parentNode.childCommentCurPage = rootBaseNode.childCommentCurPage + 1
                        }
                    } else {
                        initRv(it)
                    }
                }
                is Record -> {
                    // A Record result is a comment the server has accepted. The input dialog is
                    // closed before the list is updated.
                    commentsDialog?.dismiss()
                    showShortToast("Reviews Success")
                    if (::commentsAdapter.isInitialized) {
                        val data = commentsAdapter.data
                        // Type 0 is a top-level comment. It goes to the top of the list marked
                        // with liked 2, which is the not-liked state used across this scene.
                        if (it.type == 0) {
                            it.liked = 2
                            data.add(0, it)
                        } else {
                            // A reply is attached to the row at replyPosition if that row is a
                            // root comment. If that row is itself a reply, its parent root is
                            // used, so nested replies are stored flat under the root.
                            var node: BaseNode = data[replyPosition] as BaseNode
                            if (node !is Record) {
                                node =
                                    commentsAdapter.data[commentsAdapter.findParentNode(replyPosition)] as Record
                            }
                            commentsAdapter.nodeAddData(
                                node,
                                0,
                                modelAconvertoB(it, Replay::class.java)!!
                            )
                        }
                        // The comment total counts both comments and replies. The bottom-bar
                        // counter and the header label are refreshed from the same number.
                        dynamicDetailBean!!.fdNewsFeedContent!!.commentTotal += 1
                        binding?.tvCommentCountBottom?.text = NumberUtils.amountConversion(
                            dynamicDetailBean!!.fdNewsFeedContent!!.commentTotal
                        )
                            .toString()
                        binding?.tvCommentCount?.text =
                            (NumberUtils.amountConversion(dynamicDetailBean!!.fdNewsFeedContent!!.commentTotal) + " " + resources.getString(
                                com.evtavo.baseres.R.string.comments
                            ))
                        if (data.isEmpty()) {//为了解决评论区域有空布局的情况
                            commentsAdapter.setList(data)
                        } else {
                            commentsAdapter.notifyDataSetChanged()
                        }
                    }
                }
                is AddComment -> {
                    commentsDialog?.dismiss()
                    if (::commentsAdapter.isInitialized) {
                        val data = commentsAdapter.data
                        if (it.type == 0) {
                            data.add(
                                0,
                                Record(
                                    commentContent = it.commentContent,
                                    commentUrl = it.imagePath,
                                    createTime = System.currentTimeMillis(),
                                    liked = 2,
                                    newsFeedId = it.newsFeedId,
                                )
                            )
                        } else {
                            // This needs rootBaseNode to have been set by an earlier expand tap.
                            rootBaseNode.childCommentCurPage += 1
                        }
                        if (data.isEmpty()) {//为了解决评论区域有空布局的情况
                            commentsAdapter.setList(data)
                        } else {
                            commentsAdapter.notifyDataSetChanged()
                        }
                    }
                }
                is LikeStateBean -> {
                    // Like results that report failure are ignored, and the like dialog then stays
                    // open.
                    if (it.suc) {
                        likeDialog.dismiss()
                        if (it.isComments) {
                            // A comment like updates the row at replyPosition. The thumbType and
                            // likeCount come from the result.
                            upgradCommentLikeStatus(true, it.thumbType, it.likeCount)
                        } else {
                            dynamicDetailBean?.fdNewsFeedContent?.liked =
                                1
                            // The label is computed from the count before it is stored. For
                            // example, 10 likes plus a likeCount of 3 shows 13, and then 13 is
                            // written back.
                            binding?.let { layoutDynamicDetailsBinding ->
                                val fdNewsFeedContent =
                                    dynamicDetailBean?.fdNewsFeedContent!!
                                layoutDynamicDetailsBinding.ivLike.setImageLevel(1)
                                layoutDynamicDetailsBinding.tvLikeCount.text = NumberUtils.amountConversion(
                                    (fdNewsFeedContent.likedCount!!.toDouble() + it.likeCount)
                                )
                            }
                            dynamicDetailBean?.fdNewsFeedContent?.likedCount =
                                dynamicDetailBean?.fdNewsFeedContent?.likedCount!! + it.likeCount
                            // points records which thumb type the user gave. onDestroyView reports
                            // it for the passed-in post.
                            dynamicDetailBean?.fdNewsFeedContent?.points =
                                it.thumbType
                        }
                    }
                }
                is CancelLikeStateBean -> {
                    if (it.suc) {
                        likeDialog.dismiss()
                        if (it.isComments) {
                            // A cancelled comment like falls back to points 1 and takes one from
                            // the count, as upgradCommentLikeStatus does for any unlike.
                            upgradCommentLikeStatus(false, 1, 0)
                        } else {
                            binding?.let { layoutDynamicDetailsBinding ->
                                val fdNewsFeedContent =
                                    dynamicDetailBean?.fdNewsFeedContent!!
                                // Image level 2 is the not-liked icon. The count drops by exactly
                                // one whatever points the earlier like had.
                                layoutDynamicDetailsBinding.ivLike.setImageLevel(2)
                                layoutDynamicDetailsBinding.tvLikeCount.text = NumberUtils.amountConversion(
                                    (fdNewsFeedContent.likedCount!!.toDouble() - 1)
                                )
                            }
                            dynamicDetailBean?.fdNewsFeedContent?.likedCount =
                                dynamicDetailBean?.fdNewsFeedContent?.likedCount!! - 1
                            dynamicDetailBean?.fdNewsFeedContent?.liked = 2
                            // A fresh CancelLikeStateBean carrying this post's id is handed to
                            // post(), so other listeners learn the like was removed.
                            CancelLikeStateBean(true, id).post()
                        }

                    }
                }
                is FollowState -> {
                    // On success the button is re-enabled and restyled from the returned state. A
                    // ClickFollowForOther request is then sent with the post id, the creator id
                    // and the viewer's user id.
                    if (it.suc) {
                        binding?.let { layoutDynamicDetailsBinding ->
                            layoutDynamicDetailsBinding.tvFollow.isEnabled = true
                            dynamicDetailBean?.fdNewsFeedContent?.isFollow = it.isFollow
                            setFollowBtnStates(layoutDynamicDetailsBinding, it.isFollow)
                        }
                        mMessenger.input(
                            ClickFollowForOther(
                                dynamicDetailBean?.fdNewsFeedContent?.id.toString(),
                                dynamicDetailBean?.fdNewsFeedContent?.createId.toString(),
                                SPUtils.getInstance().getString("user_id")
                            )
                        )
                    }
                }
                is HideLoading -> {
                    // Besides the loading overlay, this resets the adapter's load-more state so
                    // another page can be requested. It is guarded because no comment page may
                    // have arrived yet.
                    hideLoading()
                    if (::commentsAdapter.isInitialized) {
                        commentsAdapter.loadMoreModule.loadMoreComplete()
                    }
                }
                is DelDynamicStates -> {
                    // Once the post is deleted, the result is forwarded through post() and this
                    // scene is closed.
                    hideLoading()
                    it.post()
                    pop()
                }
                is BlockedAccountBean -> {
                    // Any returned record means the viewer has blocked this author. An empty
                    // result leaves the flag unchanged.
                    if (it.records.isNotEmpty()) {
                        isBlockThisAccount = true
                    }
                }
                is DelComment -> {
                    // it.position is the adapter index captured on long press. The list must not
                    // have shifted between the press and the result.
                    if (::commentsAdapter.isInitialized) {
                        commentsAdapter.removeAt(it.position)
                        commentsAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // Every result from this view model ends the loading state. Only a successful block closes
        // the scene, after the success toast.
        customerMessenger.output(this) {
            hideLoading()
            if (it is BlockFansStates) {
                showShortToast(com.evtavo.baseres.R.string.successfully)
                if (it.isBlockSuc) {
                    pop()
                }
            }
        }
        // Post detail and the first top-level comment page (type 0) are requested together.
        // Reading history is signed only for logged-in users.
        mMessenger.input(GetDynamicDetail(id.toString()))
        mMessenger.input(GetDynamicCommentList(id, 0, curCommentPage))
        if (checkIsLogin()) mMessenger.input(SignNewsFeed(id))
        binding?.let { layoutDynamicDetailsBinding ->
            layoutDynamicDetailsBinding.ivLike.setImageLevel(2)
            val tvSaySomethingBottom = layoutDynamicDetailsBinding.tvSaySomethingBottom
            tvSaySomethingBottom.setOnClickListener(this)
            layoutDynamicDetailsBinding.ivBack.setOnClickListener(this)
            layoutDynamicDetailsBinding.llComment.setOnClickListener(this)
            // With a preloaded post, the header renders at once and the blocked state is queried
            // for logged-in users. Without one, a loading overlay stays up until the detail
            // arrives, and the blocked state is not queried.
            if (data != null) {
                dynamicDetailBean = data
                if (checkIsLogin()) mMessenger.input(
                    QueryUserBlockedState(
                        dynamicDetailBean!!.fdNewsFeedContent!!.createId.toString()
                    )
                )
                disposeData(data!!)
            } else {
                showLoading()
            }
            // The author clicks read data, not dynamicDetailBean. They therefore go to the
            // passed-in or first-loaded author, and a missing post sends the text "null".
            layoutDynamicDetailsBinding.ivUserIcon.setOnClickListener {
                jumpToMine(data?.fdNewsFeedContent?.createId.toString())
            }
            layoutDynamicDetailsBinding.tvUserName.setOnClickListener {
                jumpToMine(data?.fdNewsFeedContent?.createId.toString())
            }
        }
    }

    /**
     * This opens the profile scene registered under "b.bbs_mine_dynamic", passing the user id as
     * text under "userId".
     */
    private fun jumpToMine(userId: String) {
        val bundle = Bundle()
        bundle.putString("userId", userId)
        pushScene("b.bbs_mine_dynamic", bundle)
    }

    /**
     * 更新评论的点赞状态
     * @param isLike 是否点赞
     * @param thumbType 点赞类型
     * @param likeCount 点赞数量
     */
    private fun upgradCommentLikeStatus(isLike: Boolean, thumbType: Int, likeCount: Int) {
        // This acts on the row at replyPosition, whether it is a root comment or a reply. A like
        // adds likeCount and stores thumbType as points, for example 10 + 3 = 13. A cancel
        // subtracts one and resets points to 1, so the row then shows 12.
        if (commentsAdapter.data[replyPosition] is Record) {
            val record = commentsAdapter.data[replyPosition] as Record
            record.liked = if (isLike) 1 else 2
            record.likedCount =
                if (isLike) record.likedCount + likeCount else record.likedCount - 1
            record.points =
                if (!isLike) 1 else thumbType
            commentsAdapter.data[replyPosition] = record
            commentsAdapter.notifyItemChanged(replyPosition)
        } else {
            if (commentsAdapter.data[replyPosition] is Replay) {
                val replay = commentsAdapter.data[replyPosition] as Replay
                replay.liked = if (isLike) 1 else 2
                replay.likedCount =
                    if (isLike) replay.likedCount + likeCount else replay.likedCount - 1
                replay.points =
                    if (!isLike) 1 else thumbType
                commentsAdapter.data[replyPosition] = replay
                commentsAdapter.notifyItemChanged(replyPosition)
            }
        }
    }

    /**
     * Renders every header and body view from a post and attaches the action listeners. It runs
     * again for each fresh detail result, so it must tolerate repeated calls.
     */
    private fun disposeData(dynamicDetailBean: DynamicDetailBean) {
        binding?.let { layoutDynamicDetailsBinding ->
            val fdNewsFeedContent = dynamicDetailBean.fdNewsFeedContent
            // The page label starts at the first image. A three-image post shows "1/3", and
            // onPageSelected in initBanner keeps it current.
            layoutDynamicDetailsBinding.tvImgPage.text = "1/${fdNewsFeedContent.contentUrls.size}"
            curDynamicCreateUserId = fdNewsFeedContent.createId
            layoutDynamicDetailsBinding.tvUserName.text = fdNewsFeedContent.createName
            initBanner(layoutDynamicDetailsBinding, fdNewsFeedContent.contentUrls)

            shareTitle = fdNewsFeedContent.title
            layoutDynamicDetailsBinding.tvTitle.text = fdNewsFeedContent.title

            val badge = dynamicDetailBean.badge
            // A missing or empty reputation hides the first badge. "Creator" in any letter case
            // picks the creator icon, and any other value picks the luminary icon.
            if (badge.reputation.isNullOrEmpty()) {
                layoutDynamicDetailsBinding.ivBadge1.visibility = View.GONE
            } else {
                layoutDynamicDetailsBinding.ivBadge1.visibility = View.VISIBLE
                layoutDynamicDetailsBinding.ivBadge1.setImageResource(if (badge.reputation.uppercase(
                        Locale.ROOT
                    ) == "Creator".uppercase(Locale.ROOT)
                ) com.evtavo.baseres.R.drawable.ic_display_creator else com.evtavo.baseres.R.drawable.ic_luminary)
            }
            // A null show value hides the badge just like any value other than "0". The social and
            // technician badges below follow the same rule.
            if (badge.carOwner?.show != null) {
                //0展示，1不
                if (badge.carOwner?.show == "0") {
                    layoutDynamicDetailsBinding.ivBadge2.visibility = View.VISIBLE
                } else {
                    layoutDynamicDetailsBinding.ivBadge2.visibility = View.GONE
                }
            } else {
                layoutDynamicDetailsBinding.ivBadge2.visibility = View.GONE
            }
            if (badge.social?.show != null) {
                if (badge.social?.show == "0") {
                    layoutDynamicDetailsBinding.ivBadge3.visibility = View.VISIBLE
                } else {
                    layoutDynamicDetailsBinding.ivBadge3.visibility = View.GONE
                }
            } else {
                layoutDynamicDetailsBinding.ivBadge3.visibility = View.GONE
            }
            if (badge.technician?.show != null) {
                if (badge.technician?.show == "0") {
                    layoutDynamicDetailsBinding.ivBadge4.visibility = View.VISIBLE
                } else {
                    layoutDynamicDetailsBinding.ivBadge4.visibility = View.GONE
                }
            } else {
                layoutDynamicDetailsBinding.ivBadge4.visibility = View.GONE
            }

            // Only the first community is shown. With no communities the card's visibility is not
            // touched here, so it keeps the layout's default.
            if (fdNewsFeedContent.communities.size > 0) {
                val rec = fdNewsFeedContent.communities[0]
                layoutDynamicDetailsBinding.rlCommunitie.visibility = View.VISIBLE
                circleImgLoader(
                    rec.iconUrl,
                    layoutDynamicDetailsBinding.ivIcon
                )
                layoutDynamicDetailsBinding.tvName.text = rec.name
                layoutDynamicDetailsBinding.tvMemberNum.text =
                    NumberUtils.amountConversion(rec.userTotal)
                        .toString() + " " + resources.getString(com.evtavo.baseres.R.string.members) + "  ·  " + NumberUtils.amountConversion(
                        rec.newsTotal
                    ) + " Post"
                // A joined community labels the button "enter" and opens the community scene.
                // Otherwise the button only reads "Join" and gets no listener here.
                if (rec.join) {
                    layoutDynamicDetailsBinding.tvJion.setText(com.evtavo.baseres.R.string.enter)
                    layoutDynamicDetailsBinding.tvJion.setOnClickListener {
                        pushScene(
                            CommunityManagerScene.newInstance(
                                idCommunity = rec.id,
                                idRecord = fdNewsFeedContent.id,
                                createid = fdNewsFeedContent.createId.toString()
                            )
                        )
                    }
                } else {
                    layoutDynamicDetailsBinding.tvJion.text = "Join"
                }
                // Tapping the card records a community_click statistic and opens the same
                // community scene whether or not the user has joined.
                layoutDynamicDetailsBinding.rlCommunitie.setOnClickListener {
                    val map = StatisticsUtils.getInstance().dataJsonBaseParams
                    map["community_click"] = rec.id.toString()
                    StatisticsUtils.getInstance()
                        .clickAndUploadNow("dynamic_interaction", map, StatisticsState.CLICK_TYPE)
                    pushScene(
                        CommunityManagerScene.newInstance(
                            idCommunity = rec.id,
                            idRecord = fdNewsFeedContent.id,
                            createid = fdNewsFeedContent.createId.toString()
                        )
                    )
                }
            }

            layoutDynamicDetailsBinding.publishTime.text =
                TimeUtils.getTimeFormat(fdNewsFeedContent.updateTime)
            layoutDynamicDetailsBinding.publishTime.visibility = View.VISIBLE
            layoutDynamicDetailsBinding.tvCommentCount.text =
                (NumberUtils.amountConversion(fdNewsFeedContent.commentTotal) + " " + resources.getString(com.evtavo.baseres.R.string.comments))
            layoutDynamicDetailsBinding.tvLikeCount.text =
                NumberUtils.amountConversion(fdNewsFeedContent.likedCount!!).toString()
            layoutDynamicDetailsBinding.tvCommentCountBottom.text =
                NumberUtils.amountConversion(fdNewsFeedContent.commentTotal!!).toString()

            loadCircleImage(layoutDynamicDetailsBinding.ivUserIcon, fdNewsFeedContent.iconUrl)
            // The input-row avatar comes from the first stored user-info row for logged-in users.
            // Otherwise an empty URL is passed.
            loadCircleImage(
                layoutDynamicDetailsBinding.ivIconCenter, if (checkIsLogin()) {
                    EvtaVoDBManager.db.userInfoDao.userInfo[0].avatar
                } else ""
            )

            setFollowBtnStates(layoutDynamicDetailsBinding, fdNewsFeedContent.isFollow)
            // Topic spans are found by first occurrence only. Any "#" inside the topic name is
            // removed and a single "#" is prefixed. With content "Hi #car trip" and topic "car",
            // the search finds "#car" at 3, the end is min(3 + 4 + 1, 12) = 8, and the span is
            // "#car ".
            val highlightList = mutableListOf<HighlightInfo>()
            fdNewsFeedContent.topicNames.forEach {
                val topic = "#${it.replace("#", "")}"
                val startIndex = fdNewsFeedContent.content.indexOf(topic)
                val endIndex = minOf(startIndex + topic.length + 1, fdNewsFeedContent.content.length)
                if (startIndex >= 0) {
                    val startIndex = startIndex
                    val endIndex = endIndex
                    val color = ""
                    val content =
                        fdNewsFeedContent.content.substring(startIndex, endIndex)
                    val isClick = false
                    highlightList.add(
                        HighlightInfo(
                            startIndex,
                            endIndex,
                            color,
                            content,
                            isClick,
                            click = { id, content, isClick ->
                                val map = StatisticsUtils.getInstance().dataJsonBaseParams
                                map["topic_click"] = content
                                StatisticsUtils.getInstance().clickAndUploadNow(
                                    "dynamic_interaction",
                                    map,
                                    StatisticsState.CLICK_TYPE
                                )
                                pushScene(
                                    TopicDetailScene.newInstance(content)
                                )
                            }
                        )
                    )
                }
            }
            // Each mention span starts one character before the first occurrence of the user name.
            // In "hey @Tom", "Tom" is at 5, so the span is 4 to 8, "@Tom". A name that is absent
            // (-1 gives -2) or at index 0 gives a negative start and is skipped.
            fdNewsFeedContent.users.forEach {
                val startIndex = fdNewsFeedContent.content.indexOf("${it.userName}") - 1
                val endIndex = startIndex + it.userName.length + 1
                if (startIndex >= 0) {
                    val startIndex = startIndex
                    val endIndex = endIndex
                    // The user's id is stored in the color slot. The click callback passes its id
                    // argument to jumpToMine.
                    val color = it.id.toString()
                    val content =
                        fdNewsFeedContent.content.substring(startIndex, endIndex)
                    val isClick = true
                    highlightList.add(
                        HighlightInfo(
                            startIndex,
                            endIndex,
                            color,
                            content,
                            isClick,
                            click = { id, content, isClick ->
                                jumpToMine(id)
                            }
                        )
                    )
                }
            }
            // Only the first advertisement image is shown, with 4 dp rounded corners. The ad view
            // stays as laid out when there is none.
            if (fdNewsFeedContent.advertiseInfos.size > 0) {
                val rec = fdNewsFeedContent.advertiseInfos[0]
                layoutDynamicDetailsBinding.ivAd.visibility = View.VISIBLE
                roundedCornersImgLoader(
                    rec.url,
                    layoutDynamicDetailsBinding.ivAd,
                    ConvertUtils.dp2px(4f)
                )
            }

            layoutDynamicDetailsBinding.tvContent.highlightText(
                fdNewsFeedContent.content,
                highlightList
            )

            // The post's liked value drives the icon directly: 1 is the liked level and 2 the
            // not-liked level elsewhere in this scene.
            layoutDynamicDetailsBinding.ivLike.setImageLevel(fdNewsFeedContent.liked)
            // These listeners are attached only here, so share, like, follow, the centre input and
            // image picking stay inert until a post is rendered.
            layoutDynamicDetailsBinding.ivShare.setOnClickListener(this)
            layoutDynamicDetailsBinding.llLike.setOnClickListener(this)
            layoutDynamicDetailsBinding.tvFollow.setOnClickListener(this)
            layoutDynamicDetailsBinding.rlInputCommentCenter.setOnClickListener(this)
            layoutDynamicDetailsBinding.ivChooseImg.setOnClickListener(this)
        }
    }

    /**
     * The follow button's background, text color and label switch together between the following
     * and not-following styles.
     */
    private fun setFollowBtnStates(binding: LayoutDynamicDetailsBinding, isFollow: Boolean) {
        binding.tvFollow.background = resources.getDrawable(
            if (isFollow)
                R.drawable.shape_dynamic_is_follow
            else
                R.drawable.shape_dynamic_follow
        )
        binding.tvFollow.setTextColor(
            resources.getColor(
                if (isFollow)
                    com.evtavo.baseres.R.color.color_FF000000
                else com.evtavo.baseres.R.color.text_color_2E2E33
            )
        )
        binding.tvFollow.text = resources.getString(
            if (isFollow)
                com.evtavo.baseres.R.string.following
            else com.evtavo.baseres.R.string.follow
        )
    }

    /**
     * The first top-level page builds the adapter, its load-more hook and all click handlers.
     * Later pages only update the load-more state. Pages numbered 1 replace the list and later
     * ones append.
     */
    private fun initRv(dynamicDetailCommentBean: DynamicDetailCommentBean) {
        binding?.let { layoutDynamicDetailsBinding ->
            if (!::commentsAdapter.isInitialized) {
                val manager = LinearLayoutManager(activity)
                manager.orientation = LinearLayoutManager.VERTICAL
                layoutDynamicDetailsBinding.rv.layoutManager = manager
                commentsAdapter = CommentsAdapter()
                layoutDynamicDetailsBinding.rv.adapter = commentsAdapter
                // Load-more is switched on only when the first response reports more than one
                // page.
                commentsAdapter.loadMoreModule.isEnableLoadMore =
                    dynamicDetailCommentBean.pages > 1
                if (dynamicDetailCommentBean.pages > 1) {
                    // The listener keeps the first response's page count. With 3 pages, the first
                    // scroll requests page 2 and the second requests page 3. Load-more is then
                    // switched off because page 3 equals the count.
                    commentsAdapter.loadMoreModule.setOnLoadMoreListener {
                        if (dynamicDetailCommentBean.pages > curCommentPage) {
                            curCommentPage++
                            mMessenger.input(
                                GetDynamicCommentList(
                                    id,
                                    0,
                                    curCommentPage
                                )
                            )
                        }
                        if (dynamicDetailCommentBean.pages == curCommentPage) {
                            commentsAdapter.loadMoreModule.isEnableLoadMore = false
                        }
                    }
                }
                // Zero pages means no comments, so the adapter shows the "no comments" empty view.
                if (dynamicDetailCommentBean.pages < 1) {
                    commentsAdapter.setEmptyView(getEmptyView(com.evtavo.baseres.R.string.no_comments))
                }
                // When the first page is also the last, for example page 1 of 1, the "no more
                // comments" footer is added at once.
                if (dynamicDetailCommentBean.pages == dynamicDetailCommentBean.current) {
                    addNoMoreCommentFoot()
                }
                // Only these view ids inside a row reach the child-click handler below.
                commentsAdapter.addChildClickViewIds(
                    R.id.tv_expand, R.id.tv_reply,
                    R.id.tv_reply_child, R.id.ll_comment_like,
                    R.id.ll_comment_child_like, R.id.iv_icon,
                    R.id.iv_child_icon, R.id.iv_comment_img,
                    R.id.iv_child_comment_img
                )
                commentsAdapter.setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        // The expand tap first resolves which thread it belongs to, then asks for
                        // that root's next reply page as type 1. The reply page arrives in the
                        // type-1 branch of initData.
                        R.id.tv_expand -> {
                            showLoading()
                            getRootBaseNod(adapter, position)
                            mMessenger.input(
                                GetDynamicCommentList(
                                    rootBaseNode.id,
                                    1,
                                    rootBaseNode.childCommentCurPage
                                )
                            )
                        }
                        // A reply to a root comment records the row index for the later Record
                        // result. It is posted as type 1 against that root comment's id.
                        R.id.tv_reply -> {
                            if (!checkIsLogin()) {
                                pushScene("m.Login")
                                return@setOnItemChildClickListener
                            }
                            replyPosition = position
                            val record = adapter.data[position] as Record
                            commentsDialog = CommentsDialog(
                                requireActivity(),
                                null,
                                record.userName,
                                onConfirm = { commentContent, imagePath ->
                                    showLoading()
                                    mMessenger.input(
                                        AddComment(record.id, commentContent, imagePath, 1)
                                    )
                                }
                            )
                            showXpopupAutoOpenInput(commentsDialog!!)
                        }
                        // A reply to a reply is still posted against the root comment's id. The
                        // dialog shows the name of the reply's author.
                        R.id.tv_reply_child -> {
                            if (!checkIsLogin()) {
                                pushScene("m.Login")
                                return@setOnItemChildClickListener
                            }
                            replyPosition = position
                            val replay = adapter.data[position] as Replay
                            val root =
                                commentsAdapter.data[commentsAdapter.findParentNode(replay)] as Record
                            commentsDialog = CommentsDialog(
                                requireActivity(),
                                null,
                                replay.userName,
                                onConfirm = { commentContent, imagePath ->
                                    showLoading()
                                    mMessenger.input(
                                        AddComment(root.id, commentContent, imagePath, 1)
                                    )
                                }
                            )
                            showXpopupAutoOpenInput(commentsDialog!!)
                        }
                        // Both like buttons only record the row. showLikeDialog and the like-state
                        // results then read replyPosition.
                        R.id.ll_comment_like -> {
                            replyPosition = position
                            showLikeDialog(true)
                        }
                        R.id.ll_comment_child_like -> {
                            replyPosition = position
                            showLikeDialog(true)
                        }
                        R.id.iv_icon -> {
                            val record = adapter.data[position] as Record
                            jumpToMine(record.userId.toString())
                        }
                        R.id.iv_child_icon -> {
                            val replay = adapter.data[position] as Replay
                            jumpToMine(replay.userId.toString())
                        }
                        // The preview's size comes from the "height" and "width" values in the
                        // image URL. Either is 0 when missing.
                        R.id.iv_comment_img -> {
                            val data = adapter.data[position] as Record
                            val localMedia =
                                LocalMedia.generateHttpAsLocalMedia(data.commentUrl)
                            localMedia.height = extractValue(data.commentUrl, "height")
                            localMedia.width = extractValue(data.commentUrl, "width")
                            previewImg(localMedia)
                        }
                        R.id.iv_child_comment_img -> {
                            val data = adapter.data[position] as Replay
                            val localMedia =
                                LocalMedia.generateHttpAsLocalMedia(data.commentUrl)
                            localMedia.height = extractValue(data.commentUrl, "height")
                            localMedia.width = extractValue(data.commentUrl, "width")
                            previewImg(localMedia)
                        }
                    }
                }
                // The long-press menu starts from the reportComment string array and is filtered
                // by its literal labels. "Copy" is removed for a comment with no text. "Delete" is
                // kept only for the viewer's own comment, and "Report" only for other users'
                // comments.
                commentsAdapter.setOnItemLongClickListener { adapter, view, i ->
                    val stringArray =
                        resources.getStringArray(com.evtavo.baseres.R.array.reportComment)
                            .toMutableList()
                    var refId = -1L
                    var refUserId = ""
                    val commentContent: String?
                    if (adapter.data[i] is Record) {
                        val record: Record = adapter.data[i] as Record
                        refId = record.id
                        commentContent = record.commentContent
                        refUserId = record.userId.toString()
                    } else {
                        val replay: Replay = adapter.data[i] as Replay
                        refId = replay.id
                        commentContent = replay.commentContent
                        refUserId = replay.userId.toString()
                    }
                    val iterator = stringArray.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        if (commentContent.isNullOrEmpty() && next == "Copy") {
                            iterator.remove()
                            continue
                        }
                        if (next == "Delete" && refUserId != SPUtils.getInstance()
                                .getString("user_id")
                        ) {
                            iterator.remove()
                            continue
                        }
                        if (next == "Report" && refUserId == SPUtils.getInstance()
                                .getString("user_id")
                        ) {
                            iterator.remove()
                            continue
                        }
                    }
                    // The tapped index is looked up in the filtered list, which the dialog
                    // receives in the same order. A "Delete" sends the adapter index i, which the
                    // DelComment result removes.
                    showXpopupIsDestroyOnDismiss(
                        CommonListDialog(
                            requireActivity(),
                            list = stringArray.toList(),
                            onEvent = { index ->
                                when (stringArray[index]) {
                                    "Copy" -> ClipboardUtils.copyText(commentContent)
                                    "Delete" -> mMessenger.input(DelComment(refId, i))
                                    "Report" -> startWebForUrl(
                                        H5_REPORT + "reportCode=$refId&reportType=3&reportUserId=$refUserId",
                                        "",
                                        "Report"
                                    )
                                }
                            }
                        )
                    )
                    return@setOnItemLongClickListener true
                }
            } else {
                // Later pages recompute whether more remain. The "no more" footer is added only
                // once the last page arrives.
                commentsAdapter.loadMoreModule.isEnableLoadMore =
                    dynamicDetailCommentBean.pages > dynamicDetailCommentBean.current
                if (dynamicDetailCommentBean.pages == dynamicDetailCommentBean.current) {
                    addNoMoreCommentFoot()
                }
            }
            // curCommentPage is still 1 for the first page, so the list is replaced. Pages fetched
            // by load-more are appended.
            if (curCommentPage == 1) {
                commentsAdapter.setList(dynamicDetailCommentBean.records)
            } else {
                commentsAdapter.addData(dynamicDetailCommentBean.records)
            }
        }
    }

    /**
     * Each call inflates a new footer view and adds it to the adapter.
     */
    private fun addNoMoreCommentFoot() {
        val inflate =
            View.inflate(requireSceneContext(), R.layout.foot_comment_no_more, null)
        commentsAdapter.addFooterView(inflate)
    }

    /**
     * The tapped expand button is on a footer row, so the row just above it belongs to the thread.
     * That row is either the root itself or one of its replies, whose parent is then looked up.
     * The position must be at least 1.
     */
    private fun getRootBaseNod(adapter: BaseQuickAdapter<*, *>, position: Int) {
        val any = adapter.data[position - 1]
        // The footer is captured only when the tapped row really is a RootFooterNode. Otherwise
        // the previous footer is kept.
        if (adapter.data[position] is RootFooterNode) {
            rootFootBaseNode = adapter.data[position] as RootFooterNode
        }
        if (any is Record) {
            rootBaseNode = any

        }
        if (any is Replay) {
            val findParentNode = (adapter as CommentsAdapter).findParentNode(any)
            rootBaseNode = adapter.data[findParentNode] as Record
        }
    }

    private fun initBanner(
        binding: LayoutDynamicDetailsBinding,
        list: List<String>
    ) {
        // Each image URL becomes a banner item with an empty second field and type 3.
        val bannerList = mutableListOf<BannerDataBean>()
        list.forEach {
            bannerList.add(BannerDataBean(it, "", 3))
        }
        // With fewer than two images there is nothing to page through, so the indicator is hidden.
        if (bannerList.size < 2) binding.indicator.visibility =
            View.GONE else binding.indicator.visibility = View.VISIBLE
        if (bannerList.isNotEmpty()) {
            adapter = DynamicDetailsBannerImageAdapter(
                bannerList,
                screenWidth = getScreenWidth(requireActivity())
            )
            // The banner is as wide as the screen and scaled to the image's proportions. On a 1080
            // px screen, a 540 × 720 image gives a ratio of 2 and a height of 1440. That is not
            // above the "maxHeight" entry (1440), so it is used. A result under 140 dp takes the
            // "minHeight" entry (810), and a URL without a width falls back to 140 dp.
            val imgWidth = extractValue(bannerList[0].imageUrl, "width")
            val params: ViewGroup.LayoutParams = binding.banner1.layoutParams
            if (imgWidth > 0) {
                val imgHeight = extractValue(bannerList[0].imageUrl, "height").toFloat()
                val mapHeight =
                    calculateHeights(getScreenWidth(requireActivity()))
                val minHeight = mapHeight["minHeight"]!!
                val maxHeight = mapHeight["maxHeight"]!!
                params.width = getScreenWidth(requireActivity())
                val bili = params.width.toFloat().div(imgWidth.toFloat())
                val def = imgHeight * bili
                if (def < ConvertUtils.dp2px(140f)) {
                    params.height = minHeight
                } else if (def > maxHeight) {
                    params.height = maxHeight
                } else {
                    params.height = def.toInt()
                }
            } else {
                params.height = ConvertUtils.dp2px(140f)
            }
            binding.banner1.layoutParams = params
            binding.banner1.setIntercept(false)

            // The preview list is rebuilt from the same URLs, with sizes parsed from each URL, so
            // banner index n previews image n.
            picListLocalMedia.clear()
            for (str in list) {
                LocalMedia.generateHttpAsLocalMedia(str).apply {
                    height = extractValue(str, "height")
                    width = extractValue(str, "width")
                    picListLocalMedia.add(this)
                }
            }
            binding.banner1.setAdapter(adapter, false)
                .addBannerLifecycleObserver(this)
                .setIndicator(binding.indicator, false)
                .setOnBannerListener { _, position ->
                    previewImg(position, ArrayList(picListLocalMedia))
                    LogUtils.d("position：$position")
                }
                .addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // Pages are zero-based, so the label adds one. The second page of three
                        // reads "2/3".
                        binding.tvImgPage.text = "${position + 1}/${bannerList.size}"
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })


            binding.banner1.setIndicatorSelectedWidth(BannerUtils.dp2px(15f))
        }
    }

    /**
     * This previews the whole banner set in full-screen mode, starting at the tapped image.
     */
    private fun previewImg(postition: Int, localMedia: ArrayList<LocalMedia>) {
        PictureSelector.create(requireActivity())
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .isPreviewFullScreenMode(true)
            .setImageEngine(GlideEngine.createGlideEngine())
            .startActivityPreview(postition, false, localMedia)
    }

    /**
     * This previews a single comment image. Delete events do nothing, and onLongPressDownload
     * returns false.
     */
    private fun previewImg(localMedia: LocalMedia) {
        PictureSelector.create(requireActivity())
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {

                }

                override fun onLongPressDownload(context: Context?, media: LocalMedia) = false
            })
            .startActivityPreview(0, false, arrayListOf<LocalMedia>(localMedia))
    }

    /**
     * This is assigned only in initBanner, and only when the post has at least one image.
     */
    private lateinit var adapter: DynamicDetailsBannerImageAdapter

    /**
     * Returns the digits that follow "target=" in the URL, for example 1080 for target "width" in
     * "a.jpg?width=1080&height=720". It returns 0 when the pattern is absent. Only the first match
     * counts.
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
     * The returned map holds width × 3 / 4 under "minHeight" and width × 4 / 3 under "maxHeight".
     * Integer division applies, so a 1080 px width gives 810 and 1440.
     */
    fun calculateHeights(width: Int): Map<String, Int> {
        val minHeight = width * 4 / 3
        val maxHeight = width * 3 / 4
        return hashMapOf("minHeight" to maxHeight, "maxHeight" to minHeight)
    }

    override fun isNeedEventBus(): Boolean {
        return super.isNeedEventBus()
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The three comment entry points open the same input dialog. The comment is posted
            // against the post id as type 0, a top-level comment.
            R.id.tv_say_something_bottom, R.id.ll_comment, R.id.rl_input_comment_center -> {
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                    return
                }
                commentsDialog = CommentsDialog(requireActivity(), onConfirm = { commentContent, imagePath ->
                    showLoading()
                    mMessenger.input(
                        AddComment(
                            id,
                            commentContent,
                            imagePath,
                            0
                        )
                    )
                })
                showXpopupAutoOpenInput(commentsDialog!!)
            }
            R.id.iv_back -> {
                onToolbarBack()
            }
            // Following needs login and a loaded post. Unfollowing asks for confirmation first,
            // while following is sent at once, and both results return as FollowState.
            R.id.tv_follow -> {
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                    return
                }
                if (dynamicDetailBean == null) return
                val map = StatisticsUtils.getInstance().dataJsonBaseParams
                map["follow"] = dynamicDetailBean?.fdNewsFeedContent?.createId.toString()
                StatisticsUtils.getInstance()
                    .clickAndUploadNow("dynamic_interaction", map, StatisticsState.CLICK_TYPE)
                val fdNewsFeedContent = dynamicDetailBean!!.fdNewsFeedContent!!
                if (fdNewsFeedContent.isFollow) {
                    showXpopupIsDestroyOnDismiss(
                        CenterCustomDialog(requireActivity())
                            .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                            .setMsg(com.evtavo.baseres.R.string.follow_cancel)
                            .setOnActionListener(object : OnActionListener {
                                override fun onActionListener(v: View, vararg values: Any?) {
                                    if (v.id == R.id.iv_ok) {
                                        statisticsClickTypeForCancelSomting("unfollow")
                                        mMessenger.input(
                                            UnClickFollow(fdNewsFeedContent.createId)
                                        )
                                    }
                                }
                            }),
                        false
                    )
                } else {
                    mMessenger.input(ClickFollow(fdNewsFeedContent.createId))
                }
            }
            R.id.ll_like -> {
                showLikeDialog()
            }
            R.id.iv_choose_img -> {
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                    return
                }
                chooseImg()
            }
            // Sharing needs login and a loaded post. The share dialog is given ownership flags:
            // createId is true when the viewer is not the author, and docWrite is true when they
            // are. hqEdit is true for any fileType other than 3.
            R.id.iv_share -> {
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                    return
                }
                if (dynamicDetailBean == null) return
                val map = StatisticsUtils.getInstance().getDataJsonBaseParams()
                map["dynamics_share"] = dynamicDetailBean?.fdNewsFeedContent?.id.toString()
                StatisticsUtils.getInstance()
                    .clickAndUploadNow("dynamic_interaction", map, StatisticsState.CLICK_TYPE)
                showXpopupIsDestroyOnDismiss(
                    ShareDialog(
                        requireActivity(),
                        title = resources.getString(
                            com.evtavo.baseres.R.string.share_dynamic,
                            SPUtils.getInstance().getString("account_user_name"),
                            H5_SHARE_URL
                        ),
                        dataList = arrayListOf<String>(),
                        createId = dynamicDetailBean!!.fdNewsFeedContent.createId.toString() != SPUtils.getInstance()
                            .getString("user_id"),
                        docWrite = dynamicDetailBean!!.fdNewsFeedContent.createId.toString() == SPUtils.getInstance()
                            .getString("user_id"),
                        newId = dynamicDetailBean!!.fdNewsFeedContent.id.toString(),
                        hqEdit = dynamicDetailBean!!.fdNewsFeedContent.fileType != 3,
                        isBlock = isBlockThisAccount,
                        messenger = mMessenger,
                        shareEvent = {
                            when (it) {
                                // Menu code 0 opens the post report page with report type 2 and
                                // the author's id and name.
                                0L -> {
                                    val report =
                                        H5_REPORT + "reportCode=${dynamicDetailBean!!.fdNewsFeedContent.id}" +
                                                "&reportType=${2}&reportUserId=${dynamicDetailBean!!.fdNewsFeedContent.createId}" +
                                                "&reportUserName=${dynamicDetailBean!!.fdNewsFeedContent.createName}"
                                    startWebForUrl(
                                        report,
                                        "",
                                        "Report"
                                    )
                                }
                                // Code 1 confirms and then deletes the post. The DelDynamicStates
                                // result closes the scene.
                                1L -> {
                                    showXpopupIsDestroyOnDismiss(
                                        CenterCustomDialog(requireActivity())
                                            .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                            .setMsg(com.evtavo.baseres.R.string.are_you_sure_to_delete_the_post)
                                            .setOk(com.evtavo.baseres.R.string.comfirm)
                                            .setOnActionListener(object : OnActionListener {
                                                override fun onActionListener(
                                                    v: View,
                                                    vararg values: Any?
                                                ) {
                                                    if (v.id == R.id.iv_ok) {
                                                        statisticsClickTypeForCancelSomting("delete_post")
                                                        showLoading()
                                                        mMessenger.input(
                                                            DelDynamic(
                                                                id
                                                            )
                                                        )
                                                    }
                                                }

                                            }),
                                        false
                                    )
                                }
                                // Code 2 sends the tapped privacy index plus one, so "visible to
                                // everyone" becomes 1 and "privacy" becomes 2.
                                2L -> {
                                    showXpopup(
                                        CommonListDialog(requireActivity(),
                                            title = resources.getString(com.evtavo.baseres.R.string.notes),
                                            list = privacyOptions,
                                            onEvent = {
                                                showLoading()
                                                mMessenger.input(
                                                    SetShareCondition(
                                                        dynamicDetailBean?.fdNewsFeedContent?.id.toString(),
                                                        dynamicDetailBean?.fdNewsFeedContent?.fileType.toString(),
                                                        it.plus(1),
                                                        needScore = true
                                                    )
                                                )
                                            }
                                        ))
                                }
                                // Code 3 blocks the author after confirmation. A successful
                                // BlockFansStates result closes the scene.
                                3L -> {
                                    showXpopup(
                                        CenterCustomDialog(requireActivity())
                                            .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                            .setMsg(com.evtavo.baseres.R.string.once_blocked)
                                            .setOk(com.evtavo.baseres.R.string.confirm_block)
                                            .setOnActionListener(object : OnActionListener {
                                                override fun onActionListener(
                                                    v: View,
                                                    vararg values: Any?
                                                ) {
                                                    if (v.id == R.id.iv_ok) {
                                                        statisticsClickTypeForCancelSomting("blocking_this_account")
                                                        customerMessenger.input(
                                                            BlockFans(
                                                                fansId = dynamicDetailBean!!.fdNewsFeedContent.createId,
                                                                needScore = true
                                                            )
                                                        )
                                                        isBlockThisAccount = false
                                                    }
                                                }

                                            }),
                                        false
                                    )
                                }
                                // Code 4 opens the edit scene with the current post content.
                                4L -> {
                                    pushScene(
                                        PublishForEditeScene.newInstance(
                                            dynamicDetailBean!!.fdNewsFeedContent
                                        )
                                    )
                                }
                                // Code 5 sends a BlockFans request with isBlock set and no
                                // confirmation dialog. Like code 3, it clears the local blocked
                                // flag.
                                5L -> {
                                    customerMessenger.input(
                                        BlockFans(
                                            fansId = dynamicDetailBean!!.fdNewsFeedContent.createId,
                                            isBlock = true
                                        )
                                    )
                                    isBlockThisAccount = false
                                }
                            }
                        }
                    )
                )
            }
        }
    }

    /**
     * The like dialog takes a DynamicListBean.Record. A comment row or the post is converted into
     * one through a JSON round trip, and liked 2 picks the like flow while any other value picks
     * the cancel flow.
     */
    private fun showLikeDialog(isComments: Boolean = false) {
        if (!checkIsLogin()) {
            pushScene("m.Login")
            return
        }
        if (dynamicDetailBean != null) {
            val fdNewsFeedContent = dynamicDetailBean?.fdNewsFeedContent!!
            val record: DynamicListBean.Record
            // For comments the row at replyPosition is converted, so a comment like button must
            // set replyPosition first. A comment_like statistic is also recorded.
            if (isComments) {
                record =
                    modelAconvertoB(
                        commentsAdapter.data[replyPosition] as BaseNode,
                        DynamicListBean.Record::class.java
                    )!!
                val map = StatisticsUtils.getInstance().dataJsonBaseParams
                map["comment_like"] = record.id.toString()
                StatisticsUtils.getInstance()
                    .clickAndUploadNow("dynamic_interaction", map, StatisticsState.CLICK_TYPE)
            } else {
                record = modelAconvertoB(
                    fdNewsFeedContent,
                    DynamicListBean.Record::class.java
                )!!
            }
            if (record.liked == 2) {
                likeDialog = LikeDialog(requireActivity(), record) {
                    // A null fraction means nothing was chosen, so the dialog just closes.
                    // Otherwise the fraction is sent as the thumb type.
                    if (it?.fraction != null) {
                        showLoading()
                        mMessenger.input(
                            if (isComments) {
                                showLoading()
                                // A comment like sends the comment's post id as feedsId and the
                                // comment author as reviewersId.
                                ClickLike(
                                    id = record.id,
                                    feedsId = record.newsFeedId,
                                    thumbType = it.fraction,
                                    position = position,
                                    isComments = isComments,
                                    reviewersId = record.userId
                                )
                            } else {
                                // A post like adds the first community's id and owner when the
                                // post belongs to a community. Both variants name the post author.
                                if(record.communities.isNotEmpty()) {
                                    showLoading()
                                    ClickLike(
                                        id = record.id,
                                        feedsId = record.id,
                                        thumbType = it.fraction,
                                        position = position,
                                        isComments = isComments,
                                        communityId = record.communities[0].id,
                                        ownerId = record.communities[0].createId,
                                        authorUserId = record.createId
                                    )
                                } else {
                                    showLoading()
                                    ClickLike(
                                        id = record.id,
                                        feedsId = record.id,
                                        thumbType = it.fraction,
                                        position = position,
                                        isComments = isComments,
                                        authorUserId = record.createId
                                    )
                                }
                            }
                        )
                    } else {
                        likeDialog.dismiss()
                    }
                }

            } else {
                likeDialog = LikeDialog(requireActivity(), record) {
                    showLoading()
                    mMessenger.input(
                        if (isComments) {
                            // The cancel type encodes the target: 1 for a comment, 3 for a post in
                            // a community and 2 for a post without one.
                            CancelLikeState(
                                id = record.id,
                                type = 1,
                                position = position,
                                isComments = isComments,
                                r = record
                            )
                        } else {
                            if(record.communities.isNotEmpty()) {
                                CancelLikeState(
                                    id = record.id,
                                    type = 3,
                                    position = position,
                                    isComments = isComments, r = record,
                                    communityId = record.communities[0].id,
                                    ownerId = record.communities[0].createId,
                                )
                            } else {
                                CancelLikeState(
                                    id = record.id,
                                    type = 2,
                                    position = position,
                                    isComments = isComments, r = record
                                )
                            }
                        }
                    )
                }
            }
            showXpopupIsDestroyOnDismiss(likeDialog)
        }
    }

    /**
     * The picker allows one image, returns it directly and compresses it. It copies the file into
     * the app sandbox through SandboxTransformUtils.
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
            .setMaxSelectNum(1)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {
                    // The picked image preloads a comment dialog. Confirming posts a top-level
                    // comment (type 0) on this post.
                    if (result != null && result.isNotEmpty() && result.size > 0) {
                        commentsDialog = CommentsDialog(
                            requireActivity(),
                            result[0],
                            onConfirm = { commentContent, imagePath ->
                                showLoading()
                                mMessenger.input(
                                    AddComment(
                                        id,
                                        commentContent,
                                        imagePath,
                                        0
                                    )
                                )
                            }
                        )
                        showXpopup(commentsDialog!!)
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context 上下文
     * @return 屏幕的宽度
     */
    fun getScreenWidth(context: Context): Int {
        // This is the width in pixels of the default display, read through WindowManager metrics.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        return outMetrics.widthPixels
    }

    /**
     * The object is converted by serializing it to JSON with Gson and parsing that into the target
     * class. Only fields whose JSON names match carry over. Any exception is swallowed and null is
     * returned, which the callers' !! then turns into a crash.
     */
    fun <A, T> modelAconvertoB(modelA: A, bClass: Class<T>): T? {
        var result: T? = null
        try {
            val gson = Gson()
            val json = gson.toJson(modelA)  // Convert modelA to JSON string
            result = gson.fromJson(json, bClass)  // Convert JSON string to modelB
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Exit statistics report the like, points and comment counts from data. That is the passed-in
     * or first-loaded post, not dynamicDetailBean.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val map = StatisticsUtils.getInstance().dataJsonBaseParams
        map["dynamics_regular_like_count"] = data?.fdNewsFeedContent?.likedCount.toString()
        map["dynamics_points_like_count"] = data?.fdNewsFeedContent?.points.toString()
        map["dynamics_share_count"] = "" //分享次数
        map["dynamics_comment_count"] = data?.fdNewsFeedContent?.commentTotal.toString()
        map["dynamics_play_time"] = ""
        map["dynamics_read_time"] =
            (((System.currentTimeMillis() / 1000) - enterTime).toInt()).toString()
        map["dynamics_author_id"] = data?.fdNewsFeedContent?.createId.toString()
        StatisticsUtils.getInstance()
            .clickAndUploadNow("dynamics_view", map, StatisticsState.EXPOSURE_TYPE)
        // Reading time is reported to the server only for visits of five seconds or more. Entering
        // at 1000 s and leaving at 1007 s sends "7".
        val stayForTheDuration = ((System.currentTimeMillis() / 1000) - enterTime).toInt()
        if (stayForTheDuration >= 5) {
            mMessenger.input(
                ReadDetailTime(
                    id.toString(),
                    data?.fdNewsFeedContent?.createId.toString(),
                    SPUtils.getInstance().getString("user_id"),
                    stayForTheDuration.toString()
                )
            )
        }
    }

    /**
     * This covers follow changes made elsewhere. The button changes only when the event's followee
     * is this post's creator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowStateEvent(event: FollowState) {
        if (dynamicDetailBean != null) {
            if (dynamicDetailBean?.fdNewsFeedContent?.createId == event.followeeId) {
                dynamicDetailBean?.fdNewsFeedContent?.isFollow = event.isFollow
                binding?.let {
                    setFollowBtnStates(it, event.isFollow)
                }
            }
        }
    }

    /**
     * Both the refresh event and the community-change event re-request the post detail. The result
     * re-renders through disposeData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshDynamicDetail(event: RefreshDynamicDetailBean) {
        mMessenger.input(GetDynamicDetail(id.toString()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangeCommunityEvent(event: ChangeCommunity) {
        mMessenger.input(GetDynamicDetail(id.toString()))
    }
}
