/*
 * Shows a two-column staggered feed of posts, and the same class serves every feed kind picked by
 * the "type" argument: main tab, follow, rankings, topic, the "mine" pages and the two searches.
 * Feed requests go into mMessenger.input, and all results come back through the mMessenger.output
 * callback in initData, which replaces or appends adapter data depending on curPage. EventBus
 * handlers take like, delete and state changes from other screens and pass the adapter's list to
 * helper extensions on an IO coroutine. On the main tab, new-post events are queued and handled
 * one at a time: processNextTask starts one post, and a Record from publishMessenger ends it, puts
 * the new card on top and starts the next. initArguments must run before initViewModel and
 * initData, because initRv builds the adapter from type.
 */
package com.example.home_bbs_module

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.SPUtils
import com.bytedance.scene.Scene
import com.bytedance.scene.interfaces.PushOptions
import com.bytedance.scene.ktx.requireNavigationScene
import com.drake.net.utils.scope
import com.drake.net.utils.scopeLife
import com.drake.net.utils.withIO
import com.example.home_bbs_module.adapter.DynamicAdapter
import com.example.home_bbs_module.adapter.FollowAdapter
import com.example.home_bbs_module.bean.CancelLikeNotifyStateBean
import com.example.home_bbs_module.bean.CancelLikeStateBean
import com.example.home_bbs_module.bean.DynamicDetailBean
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.bean.FirstEnterApp
import com.example.home_bbs_module.bean.FollowUserBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.LikeDialogBean
import com.example.home_bbs_module.bean.LikeNotifyStateBean
import com.example.home_bbs_module.bean.LikeStateBean
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.bean.UploadProgressBean
import com.example.home_bbs_module.message.CancelFollow
import com.example.home_bbs_module.message.ClickFollow
import com.example.home_bbs_module.message.DelDynamicStates
import com.example.home_bbs_module.message.FollowState
import com.example.home_bbs_module.message.GetDynamicList
import com.example.home_bbs_module.message.GetDynamicListNew
import com.example.home_bbs_module.message.GetRecommendUserList
import com.example.home_bbs_module.message.PostDynamic
import com.example.home_bbs_module.message.SetDynamicStates
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.messenger.PublishMessenger
import com.example.home_bbs_module.utils.MediaUtils
import com.example.home_bbs_module.utils.NumberUtils
import com.example.home_bbs_module.widget.LikeDialog
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.db.EvtaVoDBManager
import com.evtavo.baisc.db.entity.UserInfoEntity
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.roundedCornersImage
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.connect.physics.utils.MLog
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutDynamicBinding
import com.evtavo.toolbar.bar.CommonBtn
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 动态
 */
class DynamicScene : MvvmScene<LayoutDynamicBinding>(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Built in initRv with the current type. Event handlers check isInitialized first, because an
     * event can arrive before initData has run.
     */
    lateinit var dynamicAdapter: DynamicAdapter

    //需要load more 前的页数
    private var curPage = 1
    /**
     * Page counter for the recommended-user list. It is kept apart from curPage, and the recommend
     * list's refresh sets both back to 1.
     */
    private var curRecommendPage = 1
    /**
     * Sent as a string in every feed request. For the rankings feed it is also the value recorded
     * on item clicks.
     */
    private var index = -1
    /**
     * One of the TYPE_ constants, or -1 until initArguments runs. It picks the request type, the
     * header layout, the post-queue handling and which click routes apply.
     */
    private var type = -1
    /**
     * Used both as the topic shown in the header and as the search term. search() overwrites it,
     * so later refreshes and load-more keep the newest term.
     */
    private var topicName = ""
    private var topicViewCount = ""
    /**
     * Sent only with the community-search requests.
     */
    private var communityId = -1
    /**
     * Copied into the drafts entry record that is built when the first page of the "mine post"
     * feed arrives.
     */
    var draftMediaPath = ""
    /**
     * Rebuilt on every like tap. The output handler dismisses the most recent one when a like or
     * cancel-like result reports success.
     */
    lateinit var likeDialog: LikeDialog
    /**
     * Row of the last tapped follow button. The FollowState result is applied to this row, so each
     * result updates whichever row was tapped most recently.
     */
    private var followPosition = -1
    /**
     * Created once, and only when the follow feed first comes back empty, in initRecommendRv.
     */
    private lateinit var followAdapter: FollowAdapter

    //我的  草稿个数
    private var drafts = 0

    /**
     * Scene-scoped messengers. mMessenger handles feed, follow and like requests; publishMessenger
     * handles uploading posts.
     */
    lateinit var mMessenger: DynamicMessenger
    lateinit var publishMessenger: PublishMessenger

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDelDynamicStates(event: DelDynamicStates) {
        removeItem(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyLike(event: LikeNotifyStateBean) {
        notifyLike(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelLike(event: CancelLikeStateBean) {
        cancelLike(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelNotifyLike(event: CancelLikeNotifyStateBean) {
        cancelNotifyLike(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetDynamicStates(event: SetDynamicStates) {
        setDynamicStates(event)
    }

    /**
     * 刷新当前页面
     */
    fun setCurrentSceneRefresh() {
        // Nothing happens while PublishScene.PUBLISHING is set. processNextTask clears that flag
        // once the post queue is empty.
        if (!PublishScene.PUBLISHING) {
            binding?.smRl?.autoRefresh()
            // Jumps to the top so the refreshed first page is what the user sees.
            binding?.rv?.scrollToPosition(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadStatesEvent(uploadProgressBean: UploadProgressBean) {
        // Only progress for the post now being processed (its currentTime is stored in postId)
        // updates the bar. Upload progress 0–100 is mapped onto 75–100%; for example, 40 gives 75
        // + 40 × 0.25 = 85%.
        if (uploadProgressBean.id == postId) {
            MLog.e("weq", "上传度" + (75+(uploadProgressBean.uploadProgress * 0.25)).toInt())
            binding?.tvProgress?.text = (75+(uploadProgressBean.uploadProgress * 0.25)).toInt().toString() + "%"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostDynamicEvent(saveCreateDynamicBean: SaveCreateDynamicBean) {
        // Only events with eventType -1 are queued, and only the main dynamic tab runs the post
        // queue; other scene types drop them. The first feed page to take a post marks it taken,
        // so the other category pages of the tab do not upload it again.
        if (saveCreateDynamicBean.eventType==-1) {
            if (type == TYPE_TAB_DYNAMIC) {
                postQueue.addLast(saveCreateDynamicBean)
                // Overwriting eventType means any other subscriber that gets this same object
                // later sees a value other than -1.
                saveCreateDynamicBean.eventType = type
                // Starts work only when this post is alone in the queue and nothing is running.
                // For example: queue empty and not running, add one post, size is 1, so it starts.
                // If a post is already running, the new one waits until the publish result calls
                // processNextTask.
                if (postQueue.size < 2 && !postQueueIsRunning) {
                    processNextTask()
                }
            }
        }
    }

    /**
     * Reads the adapter's live list on the main thread, then applies the change on Dispatchers.IO.
     * Because it runs in GlobalScope, the job is not tied to this scene's lifecycle.
     */
    private fun setDynamicStates(event: SetDynamicStates) {
        if (::dynamicAdapter.isInitialized) {
            val data = dynamicAdapter.data
            GlobalScope.launch(Dispatchers.IO) {
                data.applyDynamicStates(event, this@DynamicScene)
            }
        }
    }

    /**
     * FIFO of posts waiting to upload. Only the TYPE_TAB_DYNAMIC scene ever adds to it.
     */
    private val postQueue = LinkedList<SaveCreateDynamicBean>()
    /**
     * True from the moment processNextTask takes a post until publishMessenger returns a Record
     * for it.
     */
    private var postQueueIsRunning = false
    /**
     * currentTime of the post being processed. It is matched against UploadProgressBean.id.
     */
    private var postId = -1L
    /**
     * Takes the head of the queue and shows the progress bar. Only the first media file decides
     * the route: a video is compressed or moved in a coroutine, an image gets a preview and is
     * sent at once as PostDynamic, and a post with no media is sent as PostDynamic directly. With
     * an empty queue it clears both the running flag and PUBLISHING.
     */
    private fun processNextTask() {
        if (!postQueue.isEmpty()) {
            postQueueIsRunning = true
            val dynamicBean = postQueue.removeFirst()
            binding?.rlPostStates?.visibility = View.VISIBLE
            postId = dynamicBean.currentTime
            if (dynamicBean.mediaFile.size > 0) {
                val mediaFile = dynamicBean.mediaFile[0]
                val mimeType = mediaFile.mimeType
                // Only the mimeType of mediaFile[0] is checked; any other files do not change the
                // route.
                if (mimeType.startsWith("video")) {
                    // 1.计算原视频时长
                    val originOriginDuration = 0L
                    val videoPath =
                        PathUtils.getExternalAppFilesPath() + "/CMVideo"
                    // Names hold the width, height and current millis, e.g.
                    // "width=720height=1280_CMV_<millis>.mp4". The cover image uses the same
                    // pattern with _CMP_ and .jpg. The two System.currentTimeMillis calls are
                    // separate, so their values may differ.
                    val videoName = "width=" + mediaFile.width +"height=" + mediaFile.height + "_CMV_" +
                            System.currentTimeMillis() + ".mp4"
                    val videoFile = File(videoPath)
                    val picturePath =
                        PathUtils.getExternalAppFilesPath() + "/CMP"
                    //图片拼接
                    val pictureFileName =
                        "width=" + mediaFile.width +"height=" + mediaFile.height + "_CMP_" +
                                System.currentTimeMillis() + ".jpg"

                    // mkdir creates only the CMVideo folder itself, not missing parents. The CMP
                    // folder is not created here.
                    if (!videoFile.exists()) {
                        videoFile.mkdir()
                    }
                    val filePath = videoPath + "/" + videoName
                    // The threshold is 30 × 1024 × 1024 = 31,457,280. A file one byte larger is
                    // compressed; a file of exactly that size is uploaded directly.
                    if (mediaFile.size > 30 * 1024 * 1024) {
                        // 需要压缩
                        MLog.e("weq", "视频大于30M ----------进行压缩")
                        // scopeLife ties the compression coroutine to this scene's lifecycle.
                        scopeLife {
                            mediaFile.compressVideo(
                                filePath, originOriginDuration,
                                this@DynamicScene,
                                dynamicBean,
                                picturePath,
                                pictureFileName
                            )
                        }
                    } else {
                        MLog.e("weq", "视频小于30M ----------直接上传")
                        scopeLife {
                            // Moves the file work to the IO dispatcher, off the main thread.
                            withIO {
                                //移动视频
                                mediaFile.uploadVideoDirect(
                                    this@DynamicScene,
                                    videoPath,
                                    videoName,
                                    dynamicBean,
                                    filePath,
                                    picturePath,
                                    pictureFileName
                                )
                            }
                        }
                    }
                } else {
                    // Shows the first image as a rounded thumbnail next to the progress text, then
                    // sends the post.
                    binding?.ivProgressBg?.roundedCornersImage(
                        requireActivity(),
                        mediaFile.compressPath
                    )
                    publishMessenger.input(PostDynamic(dynamicBean))
                }

            } else {
                publishMessenger.input(PostDynamic(dynamicBean))
            }
            println("正在处理任务: $dynamicBean")
        } else {
            // With the queue drained, clearing PUBLISHING lets setCurrentSceneRefresh work again.
            PublishScene.PUBLISHING = false
            postQueueIsRunning = false
            System.out.println("队列为空，无任务可处理")
        }
    }

    /**
     * A missing string key becomes the text "null" through toString(), and a missing int becomes
     * 0. newInstance writes all five keys.
     */
    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        index = bundle.getInt("index")
        type = bundle.getInt("type")
        topicName = bundle.getString("topicName").toString()
        topicViewCount = bundle.getString("topicViewCount").toString()
        communityId = bundle.getInt("communityId")
    }

    /**
     * Must run before initData, which registers the output callbacks on both messengers.
     */
    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
        publishMessenger = getSceneScopeViewModel(PublishMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_dynamic)
    }

    /**
     * Order matters. initRv creates the adapter that the output callbacks and event handlers use.
     * The draft count is read before autoRefresh, so the first result can add the drafts entry.
     * autoRefresh, at the end, triggers onRefresh.
     */
    override fun initData() {
        super.initData()
        getDraftPath()
        initRv()
        mMessenger.output(this) {
            // Every result, of any type, hides the loading indicator first.
            hideLoading()
            when (it) {
                is DynamicListBean -> {
                    //判断推荐信息
                    if (SPUtils.getInstance().getBoolean("first_enter_app", true)) {
                        FirstEnterApp().post()
                    }
                    // An empty follow feed switches to the recommended-user list, requests it only
                    // if logged in, and returns before the feed adapter is touched.
                    if (type == TYPE_DYNAMIC_FOLLOW) {
                        binding?.let { layout ->
                            if (it.records.size < 1) {
                                initRecommendRv()
                                if (checkIsLogin()) {
                                    mMessenger.input(GetRecommendUserList(curRecommendPage))
                                }
                                return@output
                            }
                            // When records do exist, the feed is shown again in case an earlier
                            // empty result had switched to recommendations.
                            layout.smRlRecommend.visibility = View.GONE//重置
                            layout.smRl.visibility = View.VISIBLE//重置
                        }
                    }
                    finishRefreshAndLoadMore()
                    // Page 1 replaces the list; later pages append.
                    if (curPage > 1) {
                        dynamicAdapter.addData(it.records)
                    } else {
                        dynamicAdapter.setList(it.records)
                        if (it.records.isEmpty()) {
                            dynamicAdapter.setEmptyView(getEmptyView(com.evtavo.baseres.R.string.no_relevant_dynamic_found))
                        }
                        //我的界面 添加个人草稿入口
                        if (type == TYPE_MINE_POST) {
                            if (drafts != 0) {
                                val draftsBean =
                                    DynamicListBean.Record()
                                draftsBean.drafts = drafts
                                draftsBean.createId = -100
                                draftsBean.draftMediaPath = draftMediaPath
                                dynamicAdapter.addData(0, draftsBean)
                            }
                        }
                    }
                    // When the last page arrives, load-more is closed with a no-more-data footer.
                    // For example, with pages = 3 this happens after page 3. An empty result with
                    // pages = 0 on page 1 does not match.
                    if (curPage == it.pages) {
                        binding?.smRl?.finishLoadMoreWithNoMoreData()
                    }
                }
                is FollowUserBean -> {
                    finishRefreshAndLoadMore()
                    if (::followAdapter.isInitialized) {
                        // Same page handling as the feed: page 1 replaces, later pages append, and
                        // the last page closes load-more.
                        if (curRecommendPage > 1) {
                            followAdapter.addData(it.records)
                        } else {
                            followAdapter.setList(it.records)
                        }
                        if (curRecommendPage == it.pages) {
                            binding?.smRlRecommend?.finishLoadMoreWithNoMoreData()
                        }
                    }
                }

                is FollowState -> {
                    // Applies the new follow state to the row saved in followPosition, then
                    // redraws the whole list.
                    if (it.suc && binding != null) {
                        followAdapter.data[followPosition].isFollow = it.isFollow
                        followAdapter.notifyDataSetChanged()
                    }
                }

                is LikeStateBean -> {
                    // A failed result leaves the dialog open.
                    if (it.suc) likeDialog.dismiss()
                }

                is CancelLikeStateBean -> {
                    if (it.suc) {
                        likeDialog.dismiss()
                        // Sent again through post() as a CancelLikeStateBean, the same type
                        // onCancelLike subscribes to, so the list update follows the same path as
                        // a change coming from elsewhere.
                        CancelLikeStateBean(true, it.id).post()
                    }
                }

                is HideLoading -> {
                    // Stops both refresh layouts without changing any data.
                    hideLoading()
                    finishRefreshAndLoadMore()
                }
            }
        }

        // A Record from publishMessenger means the current post finished uploading.
        publishMessenger.output(this) {
            hideLoading()
            //发布动态 ------草稿处理  动态卡片添加
            if (it is DynamicListBean.Record) {
                // A post that came from a draft cleans up its draft on the IO dispatcher.
                if (it.draftFilePath.length > 0) scope { withIO { it.processDraftRecord() } }
                // The database is read on this thread. userInfo[0] below needs at least one stored
                // row.
                val userInfo: List<UserInfoEntity> =
                    EvtaVoDBManager.db.userInfoDao.getUserInfo()
                binding?.rlPostStates?.visibility = View.GONE
                showShortToast(resources.getString(com.evtavo.baseres.R.string.successfully))
                // Clears the running flag and starts the next queued post before the finished card
                // is filled in.
                postQueueIsRunning = false
                if (!postQueue.isEmpty()) {
                    processNextTask()
                }
                // The creator's name and id come from SharedPreferences and the avatar from the
                // database, so the card can show the author without a reload.
                it.createName = SPUtils.getInstance().getString("account_user_name")
                it.iconUrl = userInfo[0].avatar
                it.createId = SPUtils.getInstance().getString("user_id").toInt()
                // Puts the new post first, redraws the whole list and scrolls to it.
                dynamicAdapter.addData(0, it)
                dynamicAdapter.notifyDataSetChanged()
                binding?.rv?.scrollToPosition(0)
            }

        }
        //初始化话题样式
        binding?.let {
            if (type == TYPE_DYNAMIC_TOPIC) {
                it.rlTopic.visibility = View.VISIBLE
                // '#' characters are removed from the header text, e.g. "#travel" becomes
                // "travel". The stored topicName keeps them and is passed to PublishScene as is.
                it.tvTopicName.text = topicName.replace("#", "")
                if (topicViewCount.isNotEmpty()) {
                    it.tvViews.visibility = View.VISIBLE
                    it.tvViews.text =
                        "${NumberUtils.amountConversion(topicViewCount.toDouble())} ${"Views"}"
                }
                // Logged-in users open PublishScene with 1 and the topic; everyone else is sent to
                // the login route.
                it.tvPost.setOnClickListener {
                    if (checkIsLogin()) {
                        pushScene(PublishScene.newInstance(1, topicName))
                    } else {
                        pushScene("m.Login")
                    }
                }
            } else if (type == TYPE_MINE_POST) {
                //获取我的草稿个数
                val list = FileUtils.listFilesInDirSortByDes(
                    PathUtils.getExternalAppFilesPath() + "/dynamic_draft"
                )
                // A missing or empty draft folder counts as 0. This runs before the first
                // autoRefresh, so the first page result sees the count.
                drafts =
                    if (list.isNullOrEmpty()) 0 else list.size
            }
            //我关注的
            if (type != TYPE_DYNAMIC_FOLLOW || checkIsLogin())
                it.smRl.autoRefresh()
        }

    }

    /**
     * Shows the recommendation layout and hides the feed. The adapter, listeners and header are
     * set up only once, so later empty follow results just switch visibility.
     */
    private fun initRecommendRv() {
        binding?.let {
            it.smRlRecommend.visibility = View.VISIBLE
            it.smRl.visibility = View.GONE
            if (!::followAdapter.isInitialized) {
                followAdapter = FollowAdapter()
                val linearLayoutManager = LinearLayoutManager(requireActivity())
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                it.rvRecommend.layoutManager = linearLayoutManager
                it.rvRecommend.adapter = followAdapter
                // Pulling to refresh here asks for the follow feed again, not for users. If
                // follows exist, the output handler switches back to the feed; if it is still
                // empty, recommendations reload from page 1.
                it.smRlRecommend.setOnRefreshListener {
                    curRecommendPage = 1
                    curPage = 1
                    mMessenger.input(GetDynamicList(index.toString(), type, curPage))
                }
                it.smRlRecommend.setOnLoadMoreListener {
                    curRecommendPage++
                   mMessenger.input(GetRecommendUserList(curRecommendPage))
                }
                // it.rv is passed only as the parent for layout params; the view is not attached
                // to it.
                val inflate =
                    layoutInflater.inflate(R.layout.header_recommend_user, it.rv, false)
                followAdapter.addHeaderView(inflate)

                followAdapter.addChildClickViewIds(R.id.tv_follow, R.id.iv_icon)
                // The follow button sends CancelFollow or ClickFollow based on the row's current
                // isFollow; the avatar opens that user's post page.
                followAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val datas = adapter.data[position] as FollowUserBean.Record
                    followPosition = position
                    when (view.id) {
                        R.id.tv_follow -> {
                            if (datas.isFollow) {
                                mMessenger.input(CancelFollow(datas.id))
                            } else {
                                mMessenger.input(ClickFollow(datas.id))
                            }
                        }

                        R.id.iv_icon -> {
                            val bundle = Bundle()
                            bundle.putString("userId", datas.id.toString())
                            pushScene("b.bbs_mine_dynamic", bundle)
                        }

                    }
                }
            }

        }

    }

    /**
     * 取消点赞
     */
    private fun cancelLike(likeStateBean: CancelLikeStateBean) {
        // Same pattern as setDynamicStates: an event that arrives before initRv is dropped, and
        // the list update runs on IO in GlobalScope.
        if (::dynamicAdapter.isInitialized) {
            val data = dynamicAdapter.data
            GlobalScope.launch(Dispatchers.IO) {
                data.applyCancelLike(likeStateBean, this@DynamicScene)
            }

        }
    }

    /**
     * 取消点赞通知
     */
    private fun cancelNotifyLike(likeStateBean: CancelLikeNotifyStateBean) {
        // Same guard and hand-off as cancelLike, for the notification variant.
        if (::dynamicAdapter.isInitialized) {
            val data = dynamicAdapter.data
            GlobalScope.launch(Dispatchers.IO) {
                data.applyCancelNotifyLike(likeStateBean, this@DynamicScene)
            }

        }
    }

    /**
     * 添加点赞
     */
    private fun addLike(likeStateBean: LikeStateBean) {
        if (::dynamicAdapter.isInitialized) {
            val data = dynamicAdapter.data
            GlobalScope.launch(Dispatchers.IO) {
                data.applyAddLike(likeStateBean, this@DynamicScene)

            }

        }
    }

    /**
     * 点赞通知
     */
    private fun notifyLike(likeStateBean: LikeNotifyStateBean) {
        // Same guard and hand-off as cancelLike, for a like notification.
        if (::dynamicAdapter.isInitialized) {
            val data = dynamicAdapter.data
            GlobalScope.launch(Dispatchers.IO) {
                data.applyNotifyLike(likeStateBean, this@DynamicScene)

            }

        }
    }

    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        // Applies only to the four "mine" types, each time the scene becomes visible.
        if (visible && (type == TYPE_MINE_LIKE || type == TYPE_MINE_POST || type == TYPE_MINE_PRIVATE || type == TYPE_MINE_THIRD)) {
            noun(ColorDrawable(resources.getColor(com.evtavo.baseres.R.color.color_withe)))
            setAppearanceLightStatusBars(false)
        }

    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    private fun initRv() {
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE keeps items in the columns where they were first laid out.
        staggeredGridLayoutManager.gapStrategy =
            StaggeredGridLayoutManager.GAP_HANDLING_NONE
        // The adapter is built with type, so initArguments must already have run.
        dynamicAdapter = DynamicAdapter(type)
        dynamicAdapter.addChildClickViewIds(R.id.ll_like, R.id.ll_bottom)
        dynamicAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ll_like -> {
                    // Likes require login; otherwise the tap opens the login route and stops.
                    if (!checkIsLogin()) {
                        pushScene("m.Login")
                        return@setOnItemChildClickListener
                    }
                    val item = adapter.data[position] as DynamicListBean.Record
                    // liked == 2 表示已点赞
                    likeDialog = if (item.liked == 1) {
                        LikeDialog(requireActivity(), item) { likeDialogBean: LikeDialogBean ->
                            item.cancelLikeByDialog(likeDialogBean, this@DynamicScene, position)
                        }

                    } else {
                        LikeDialog(requireActivity(), item) { likeDialogBean: LikeDialogBean ->
                            item.likeByDialog(likeDialogBean, this@DynamicScene, position)
                        }

                    }
                    showXpopup(likeDialog)
                }

                // Opens the author's post page, passing createId as a string.
                R.id.ll_bottom -> {
                    val item = adapter.data[position] as DynamicListBean.Record
                    val bundle = Bundle()
                    bundle.putString("userId", item.createId.toString())
                    pushScene("b.bbs_mine_dynamic", bundle)
                }
            }

        }
        binding?.let {
            it.rv.setHasFixedSize(true)
            it.rv.animation = null
            it.rv.layoutManager = staggeredGridLayoutManager
            it.rv.adapter = dynamicAdapter
            dynamicAdapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as DynamicListBean.Record
                val dynamicDetailBean = DynamicDetailBean()
                // Copies the Record into the detail model through a Gson JSON round trip; only
                // fields whose JSON names match carry over.
                val fdNewsFeedContent =
                    item.modelAconvertoB(DynamicDetailBean.FdNewsFeedContent::class.java) as DynamicDetailBean.FdNewsFeedContent
                dynamicDetailBean.fdNewsFeedContent = fdNewsFeedContent

                // Position 0 with a non-zero draft count on the "mine post" feed is the drafts
                // entry, so it opens the drafts screen instead of a detail screen.
                if (type == TYPE_MINE_POST && position == 0 && drafts != 0) {
                    pushScene("b.bbs_drafts")
                } else {
                    if (type == TYPE_DYNAMIC_RANKINGS) {
                        // Clicks on the rankings feed record index under ranking_item_click and
                        // upload the event at once.
                        val dataJsonBaseParams = StatisticsUtils.getInstance().dataJsonBaseParams
                        dataJsonBaseParams.put("ranking_item_click", index.toString())
                        StatisticsUtils.getInstance().clickAndUploadNow(
                            "ranking_interaction",
                            dataJsonBaseParams,
                            StatisticsState.CLICK_TYPE
                        )
                    }
                    // fileType 1, 2 and 3 open image, video and rich-text details; any other value
                    // opens nothing.
                    when (item.fileType) {
                        1 -> {
                            jumpToDetail(DynamicDetailsScene::class.java, view, item, position, dynamicDetailBean)
                        }

                        2 -> {
                            jumpToDetail(DynamicVideoDetailsScene::class.java, view, item, position, dynamicDetailBean)

                        }

                        3 -> {
                            jumpToDetail(DynamicRichEditorDetailsScene::class.java, view, item, position, dynamicDetailBean)
                        }

                    }

                }

            }
            it.smRl.setOnRefreshListener(this)
            it.smRl.setOnLoadMoreListener(this)

            if (type == TYPE_MINE_THIRD) {
                it.llDynamic.background = requireSceneContext().getDrawable(com.evtavo.baisc.R.color.white)
            }

            // Search feeds turn pull-to-refresh off and request the first page right away, using
            // the topic argument as the search term.
            if (type == TYPE_SEARCH_DYNAMIC) {
                it.smRl.setEnabled(false)
                mMessenger.input(GetDynamicList( index.toString(), type, curPage, searchTopicName = topicName))
            }
                if (type == TYPE_SEARCH_COMMUNITY_DYNAMIC) {
                    it.smRl.setEnabled(false)
                    mMessenger.input(GetDynamicList( index.toString(), type, curPage, searchTopicName = topicName, communityId = communityId))
                }
        }

    }

    /**
     * The card tapped last, kept so onResume can scale it back down; it is set to null after that.
     */
    private var itemView: View? = null
    /**
     * Plays a 200 ms zoom to 1.3× and a 400 ms fade out and back in on the tapped card, then
     * pushes the detail scene with id, position and data at once, using fade transitions. The push
     * does not wait for the animation to finish.
     */
    private fun jumpToDetail(
        scene: Class<out Scene?>,
        view: View,
        item: DynamicListBean.Record,
        position: Int,
        dynamicDetailBean: DynamicDetailBean
    ) {
        itemView = view
        val objectAnimatorX: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f)
        objectAnimatorX.setDuration(200)
        val objectAnimatorY: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.3f)
        objectAnimatorY.setDuration(200)
        val objectAnimatorAlpha: ObjectAnimator =
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f)
        objectAnimatorAlpha.setDuration(400)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(objectAnimatorX, objectAnimatorY, objectAnimatorAlpha)
        animatorSet.start()
        val enterAnim = R.anim.scene_fade_in
        val exitAnim = R.anim.scene_fade_out


        val bundle = Bundle()
        bundle.putLong("id", item.id)
        bundle.putInt("position", position)
        bundle.putSerializable("data", dynamicDetailBean)
        requireNavigationScene().push(
            scene,
            bundle,
            PushOptions.Builder()
                .setAnimation(requireActivity(), enterAnim, exitAnim)
                .build()
        )
    }

    /**
     * Every refresh restarts at page 1. Rankings turn off load-more and pass 30 before the topic
     * name. The main tab uses GetDynamicListNew; every other type uses GetDynamicList.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        curPage = 1
        if (type == TYPE_DYNAMIC_RANKINGS) {
            binding?.smRl?.setEnableLoadMore(false)
            mMessenger.input(GetDynamicList(index.toString(), type, curPage, 30, topicName))
            return
        }
        if (type == TYPE_TAB_DYNAMIC) {
            mMessenger.input(GetDynamicListNew(index.toString(), type, curPage, searchTopicName = topicName))
            return
        }
        mMessenger.input(GetDynamicList(index.toString(), type, curPage, searchTopicName = topicName))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is raised before the request is sent. Later pages use GetDynamicList for
        // every type, including the main tab.
        curPage++
        mMessenger.input(GetDynamicList(index.toString(), type, curPage, searchTopicName = topicName))
    }

    /**
     * Both layouts are finished because either the feed or the recommendations may be showing.
     */
    private fun finishRefreshAndLoadMore() {
        binding?.let {
            it.smRl.finishRefresh()
            it.smRl.finishLoadMore()
            it.smRlRecommend.finishRefresh()
            it.smRlRecommend.finishLoadMore()
        }
    }

    override fun search(content: String) {
        // Community search runs even with empty content; other searches skip empty text. A new
        // search starts at page 1, and later pages keep the new term.
        if (type == TYPE_SEARCH_COMMUNITY_DYNAMIC) {
            curPage = 1
            topicName = content
            mMessenger.input(GetDynamicList( index.toString(), type, curPage, searchTopicName = content, communityId = communityId))
        } else {
            if (content.isNotEmpty()) {
                curPage = 1
                topicName = content
                mMessenger.input(GetDynamicList( index.toString(), type, curPage, searchTopicName = content))
            }
        }

    }

    //通过 Gson 序列化把 A 转换为 B，失败时返回 null
    fun <A, T> A.modelAconvertoB(bClass: Class<T>): T? {
        var result: T? = null
        try {
            val gson = Gson()
            result = gson.fromJson(gson.toJson(this), bClass)
        } catch (e: Exception) {
        }
        return result
    }

    /**
     * Lists the draft folder, sorted by FileUtils.listFilesInDirSortByDes, and loads the draft
     * files in a lifecycle-bound coroutine.
     */
    private fun getDraftPath() {
        val path: String = PathUtils.getExternalAppFilesPath() + "/dynamic_draft"
        val list = FileUtils.listFilesInDirSortByDes(path)
        scopeLife { //异步获取本地草稿 ，并加载 流文件
            list.loadDraftFiles(this@DynamicScene)
        }
    }

    //提取视频'第一帧'画面 并保存
    fun getFirstFrameAndSavePic(
        dynamicBean: SaveCreateDynamicBean,
        picturePath: String,
        pictureFileName: String
    ) {
        // When the first frame is saved, an image/jpeg LocalMedia pointing to it is appended after
        // the video, so the post carries the video followed by its cover. If saving fails,
        // mediaFile is left unchanged.
        if (MediaUtils.getFirstVideoFrameAndSave(
                requireActivity(),
                dynamicBean.mediaFile[0].compressPath,
                picturePath,
                pictureFileName
            )
        ) {
            dynamicBean.mediaFile.add(
                LocalMedia().apply {
                    mimeType = "image/jpeg"
                    compressPath = picturePath + File.separator + pictureFileName
                }
            )

        }
    }

    /**
     * Clears cached media when the scene is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        //页面销毁 移除缓存
       removeAllCacheMedia()
    }

    private fun removeAllCacheMedia() {
        scope {
            clearCacheMediaFiles()
        }
    }

    /**
     * Same guard and IO hand-off as the other event handlers, for deleted posts.
     */
    private fun removeItem(delDynamicStates: DelDynamicStates) {
        if (::dynamicAdapter.isInitialized) {
            val data = dynamicAdapter.data
            GlobalScope.launch(Dispatchers.IO) {
                data.applyRemoveItem(delDynamicStates, this@DynamicScene)
            }
        }
    }

    override fun onCommonClick(res: Int, btn: CommonBtn) {
        super.onCommonClick(res, btn)
        btn.tag

    }

    /**
     * Returning from a detail scene scales the saved card from 1.3× back to normal, then forgets
     * it so this plays only once per jump.
     */
    override fun onResume() {
        super.onResume()
        itemView?.let {
            val objectAnimatorX: ObjectAnimator =
                ObjectAnimator.ofFloat(it, "scaleX", 1.3f, 1f)
            objectAnimatorX.setDuration(200)
            val objectAnimatorY: ObjectAnimator =
                ObjectAnimator.ofFloat(it, "scaleY", 1.3f, 1f)
            objectAnimatorY.setDuration(200)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(objectAnimatorX, objectAnimatorY)
            animatorSet.start()
            itemView = null
        }
    }

    /**
     * Type codes run from 10000 to 10009. Each scene instance is fixed to one of them through its
     * arguments.
     */
    companion object {
        const val TYPE_TAB_DYNAMIC = 10000
        const val TYPE_DYNAMIC_FOLLOW = 10002

        const val TYPE_DYNAMIC_RANKINGS = 10001

        /**
         * 话题详情类型
         */
        const val TYPE_DYNAMIC_TOPIC = 10003

        /**
         * 我的 -点赞的页面
         */
        const val TYPE_MINE_LIKE = 10006

        /**
         * 我的 -贴文页面
         */
        const val TYPE_MINE_POST = 10005
        const val TYPE_SEARCH_COMMUNITY_DYNAMIC = 10009

        /**
         * 我的 -私密
         */
        const val TYPE_MINE_PRIVATE = 10007

        /**
         * 我的 -第三方界面
         */
        const val TYPE_MINE_THIRD = 10008

        /**
         * 主页面搜索动态
         */
        const val TYPE_SEARCH_DYNAMIC = 10004
        /**
         * Always writes all five keys, defaulting to empty topic strings and communityId -1, which
         * are the values initArguments reads.
         */
        fun newInstance(index: Int, type: Int, topicName: String = "", topicViewCount: String = "", communityId: Int = -1): DynamicScene {
            val dynamicFragment = DynamicScene()
            val bundle = Bundle()
            bundle.putInt("index", index)
            bundle.putInt("type", type)
            bundle.putString("topicName", topicName)
            bundle.putString("topicViewCount", topicViewCount)
            bundle.putInt("communityId", communityId)
            dynamicFragment.arguments = bundle

            return dynamicFragment
        }
    }
}
