/*
 * Shows a community's news feed as a paged, pull-to-refresh list and routes each row's actions to
 * three scene-scoped messengers: open a detail page, like, change or cancel a like, pin or unpin,
 * block, report, and open the author's profile. Refresh and load-more send
 * QueryCommunityNewsFeedPage for currentPage, and the CommunalMessenger output handler either
 * replaces or appends the returned records, or shows an empty state. Like actions store the row in
 * clickPosition so that later DynamicMessenger results and the LikeNotifyStateBean event update
 * that row. setRecordData must be called before the push button, the more menu or the like flows
 * run, since they read recordData without checking it; arguments must hold "id", "type" and
 * "createUserId", as newInstance builds them.
 */
package com.example.home_bbs_module

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.basic.util.DividerItemDecoration
import com.example.home_bbs_module.adapter.CommunityDynamicAdapter
import com.example.home_bbs_module.bean.CancelLikeStateBean
import com.example.home_bbs_module.bean.DynamicDetailBean
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.LikeNotifyStateBean
import com.example.home_bbs_module.bean.LikeStateBean
import com.example.home_bbs_module.bean.RecordDetail
import com.example.home_bbs_module.bean.TopUpDynamicBean
import com.example.home_bbs_module.message.BlockFans
import com.example.home_bbs_module.message.BlockFansStates
import com.example.home_bbs_module.message.CancelLike
import com.example.home_bbs_module.message.ClickLike
import com.example.home_bbs_module.message.QueryCommunityNewsFeedPage
import com.example.home_bbs_module.message.TopUpDynamic
import com.example.home_bbs_module.messenger.CommunalMessenger
import com.example.home_bbs_module.messenger.CustomerMessenger
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.widget.CommonListDialog
import com.example.home_bbs_module.widget.LikeDialog
import com.google.gson.Gson
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.http.url.getH5_REPORT
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.startWebForUrl
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutCommunityDynamicBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *@Description: 首页-动态
 */
class CommunityDynamicScene : MvvmScene<LayoutCommunityDynamicBinding>(), OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Page last requested. onRefresh sets it to 1 and onLoadMore increments it; the feed handler
     * uses it to choose between appending and replacing, and compares it with pages to stop
     * paging.
     */
    private var currentPage = 1

    // 翻页次数统计
    private var scrollCount = 1;

    private lateinit var communalMessenger: CommunalMessenger
    /**
     * Latest page result; it is overwritten by every DynamicListBean the communal messenger emits.
     */
    private lateinit var communityNewFeedBean: DynamicListBean

    /**
     * Carries pin, like and cancel-like requests; its results are handled in initEvent.
     */
    internal lateinit var mMessenger: DynamicMessenger

    private var communityCreateId = 0L;

    /**
     * Carries block requests; any output it emits hides the loading indicator.
     */
    internal lateinit var customerMessenger: CustomerMessenger


    private lateinit var communityDynamicAdapter: CommunityDynamicAdapter
    /**
     * Dialog most recently opened by a like or cancel-like tap; the like and cancel-like result
     * handlers dismiss it, so those results assume one of these flows created it first.
     */
    internal lateinit var likeDialog: LikeDialog
    /**
     * Community record passed in through setRecordData; only the empty-feed branch checks
     * isInitialized before reading it.
     */
    internal lateinit var recordData: RecordDetail
    /**
     * Adapter position of the last like or cancel-like tap, which later results use to find the
     * row to update.
     */
    private var clickPosition = 0;

    /**
     * Assigns the three lateinit messengers; every input and output call in this scene relies on
     * them.
     */
    override fun initViewModel() {
        communalMessenger = getSceneScopeViewModel(CommunalMessenger::class.java)
        mMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
        customerMessenger = getSceneScopeViewModel(CustomerMessenger::class.java)
    }

    /**
     * Runs on the main thread for each posted LikeNotifyStateBean and marks the row at
     * clickPosition as liked, using the event's thumb type and count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotifyLike(event: LikeNotifyStateBean) {
        communityDynamicAdapter.setLikeState(clickPosition, true, event.thumbType, event.likeCount)
    }

    /**
     * Inflates layout_community_dynamic for this scene's binding.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_community_dynamic)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置导航栏颜色为白色
        setNavigatorBarColor(com.evtavo.baseres.R.color.color_withe)
        // 配置RecyclerView
        initRv()
    }

    /**
     * Runs on every change to visible, so the white drawable passed to noun and the status bar
     * setting are applied again each time the scene is shown; hiding changes nothing.
     */
    override fun onVisibleChanged(visible: Boolean) {
        super.onVisibleChanged(visible)
        if (visible) {
            noun(ColorDrawable(resources.getColor(com.evtavo.baseres.R.color.color_withe)))
            // 状态栏字体使用浅色
            setAppearanceLightStatusBars(false)
        }
    }

    /**
     * autoRefresh starts the refresh animation and calls onRefresh, so page 1 is requested as soon
     * as the listeners are attached.
     */
    override fun initData() {
        super.initData()
        getBinding()?.run {
            rlRefresh.setOnRefreshListener(this@CommunityDynamicScene)
            rlRefresh.setOnLoadMoreListener(this@CommunityDynamicScene)
            rlRefresh.autoRefresh()

            //推动态
            llPush.setOnClickListener {
                // A logged-out user is sent to the login route; otherwise PublishScene opens with
                // -1, an empty string and the community's id, icon and name from recordData.
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                } else {
                    pushScene(
                        PublishScene.newInstance(
                            -1, "", recordData.id.toString(),
                            recordData.iconUrl, recordData.name
                        )
                    )
                }
            }

        }
    }

    fun setCommunityCreateId(communityCreateId: Long) {
        this.communityCreateId = communityCreateId;
    }

    /**
     * Builds the adapter from the "type" and "createUserId" arguments and registers every list
     * click handler. toInt throws NumberFormatException when "type" is not numeric.
     */
    private fun initRv() {
        val layoutManager = LinearLayoutManager(activity)
        val type = arguments?.getString("type", "")!!.toInt()
        val createUserId = arguments?.getString("createUserId", "")!!
        communityDynamicAdapter = CommunityDynamicAdapter(type, createUserId)
        getBinding()?.rlvNewest?.layoutManager = layoutManager
        getBinding()?.rlvNewest?.adapter = communityDynamicAdapter
        // 列表分割线
        val decoration = DividerItemDecoration(requireActivity(), 1)
        decoration.setDrawable(ColorDrawable(resources.getColor(com.evtavo.baseres.R.color.text_color_e6e6e6)))
        decoration.setHeight(resources.getDimensionPixelSize(com.evtavo.baseres.R.dimen.dp_1))
        getBinding()?.rlvNewest?.addItemDecoration(decoration)
        // 监听，查看更多
        communityDynamicAdapter.addChildClickViewIds(R.id.iv_more)
        // item点击事件
        communityDynamicAdapter.setOnItemClickListener { _, view, position ->
            val dynamicListModel = communityDynamicAdapter.data[position]
            // fileType selects which detail scene pushDynaicDetail opens for a tap on the row
            // body.
            pushDynaicDetail(dynamicListModel, position, dynamicListModel.fileType)
        }
        // Builds the more menu from the current user and the row. Type "2" adds pin or unpin only
        // when the stored user id equals recordData.createId, and posts by other users add block
        // and report.
        communityDynamicAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_more) {
                // 查看更多
                val dynamicListModel = communityDynamicAdapter.data[position]
                var showContentStr = "";
                val type = arguments?.getString("type", "")
                val muLList: ArrayList<String> = java.util.ArrayList();
                // The stored user_id is read through toInt for the creator check, which throws if
                // it is not numeric.
                if (type == "2" && dynamicListModel.top) {
                    // 是群主且动态已经置顶
                    showContentStr = getString(com.evtavo.baseres.R.string.unpin)
                    if (recordData.createId == SPUtils.getInstance()
                            .getString("user_id").toInt()
                    ) {
                        muLList.add(showContentStr)
                    }
                } else if (type == "2" && !dynamicListModel.top) {
                    // 是群主且动态没有置顶
                    showContentStr = getString(com.evtavo.baseres.R.string.pin)
                    if (recordData.createId == SPUtils.getInstance()
                            .getString("user_id").toInt()
                    ) {
                        muLList.add(showContentStr)
                    }
                }


                //不是自己发布的动态 增加屏蔽内容
                if (SPUtils.getInstance().getString("user_id") != dynamicListModel.createId.toString()) {
                    muLList.add(getString(com.evtavo.baseres.R.string.block))
                    muLList.add(getString(com.evtavo.baseres.R.string.my_report))
                }

                // The list can hold three entries (pin or unpin, block, report), two (block,
                // report), one (pin or unpin) or none. Example: in the two-entry list, tapping
                // index 1 (report) becomes 1 + 1 = 2 and reaches the report branch; a one-entry
                // list keeps index 0.
                showXpopup(
                    CommonListDialog(requireActivity(), "", muLList) {
                        when (if (muLList.size == 2) it + 1 else it) {
                            // The chosen index maps to a fixed slot: 0 for pin or unpin, 1 for
                            // block, 2 for report. A two-entry list holds only block and report,
                            // so its index is shifted by one.
                            0 -> {
                                // The label text chooses the flag: the pin label sends "1" and any
                                // other label sends "2", together with the community id from
                                // arguments and the post id.
                                if (muLList[it] == getString(com.evtavo.baseres.R.string.pin)) {
                                    mMessenger.input(
                                        TopUpDynamic(
                                            arguments?.getString(
                                                "id",
                                                ""
                                            )!!, dynamicListModel.id.toString(), "1"
                                        )
                                    )
                                } else {
                                    mMessenger.input(
                                        TopUpDynamic(
                                            arguments?.getString(
                                                "id",
                                                ""
                                            )!!, dynamicListModel.id.toString(), "2"
                                        )
                                    )
                                }
                            }
                            // Block acts only after the confirmation dialog's onOk; closing the
                            // dialog in any other way sends nothing.
                            1 -> {
                                //屏蔽用户逻辑
                                showXpopup(
                                    CenterCustomDialog(requireActivity())
                                        .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                        .setMsg(com.evtavo.baseres.R.string.once_blocked)
                                        .setOk(com.evtavo.baseres.R.string.confirm_block)
                                        .setOnActionListener(object : OnActionListener {
                                            // Loading is shown before BlockFans is sent for the
                                            // post's author; the customerMessenger output handler
                                            // hides it whatever the result.
                                            override fun onOk(v: BasePopupView) {
                                                this@CommunityDynamicScene.showLoading()
                                                customerMessenger.input(
                                                    BlockFans(
                                                        dynamicListModel.createId
                                                    )
                                                )
                                                // Closes the confirmation dialog right after the
                                                // request is sent, without waiting for the result.
                                                v.dismiss()
                                            }
                                        }),
                                    false
                                )
                            }
                            // Opens the report page by appending the post id as reportCode,
                            // reportType 2, and the author's id and name to the base report URL.
                            2 -> {//举报用户逻辑
                                startWebForUrl(
                                    "${getH5_REPORT()}reportCode=${dynamicListModel.id}&reportType=2&reportUserId=${dynamicListModel.createId}&reportUserName=${dynamicListModel.createName}",
                                    "",
                                    "Report"
                                )
                            }
                        }
                    })
            }
        }
        // Handles taps inside a row: inner content, like, cancel like and the author icon.
        communityDynamicAdapter.setOnInnerItemClickListener(object :
            CommunityDynamicAdapter.OnInnerItemClickListener {
            // Inner content taps pass their own type rather than the row's fileType to
            // pushDynaicDetail.
            override fun onInnerItemClick(position: Int, type: Int) {
                val dynamicListModel = communityDynamicAdapter.data[position]
                pushDynaicDetail(dynamicListModel, position, type)
            }

            // Only logged-in users can like. The chosen position is stored before the dialog opens
            // so the LikeNotifyStateBean event can update that row.
            override fun onLikeItemClick(position: Int) {
                if (!checkIsLogin()) {
                    pushScene("m.Login")
                } else {
                    // 点赞
                    clickPosition = position
                    val dynamicListModel = communityDynamicAdapter.data[position]
                    likeDialog =
                        LikeDialog(
                            requireActivity(),
                            dynamicListModel
                        ) {
                            // A non-null choice sends ClickLike with its fraction, the post id
                            // twice, the position, false, the community id and creator, and the
                            // author id. Both branches then reach the dismiss below, so the dialog
                            // closes right after a choice.
                            if (it != null) {
                                // 请求点赞
                                mMessenger.input(
                                    ClickLike(
                                        dynamicListModel.id,
                                        dynamicListModel.id,
                                        it.fraction,
                                        position,
                                        false,
                                        recordData.id,
                                        recordData.createId,
                                        dynamicListModel.createId
                                    )
                                )
                            } else {
                                likeDialog.dismiss()
                            }
                            likeDialog.dismiss()
                        }

                    // The dialog is destroyed when dismissed, so each tap builds a new LikeDialog.
                    showXpopupIsDestroyOnDismiss(likeDialog)
                }
            }

            // Reopens the like dialog on an already liked row, where the choice decides whether to
            // raise, keep or cancel the like.
            override fun onCancelLikeItemClick(position: Int) {
                // 取消点赞
                val dynamicListModel = communityDynamicAdapter.data[position]
                clickPosition = position
                likeDialog =
                    LikeDialog(
                        requireActivity(),
                        dynamicListModel
                    ) {
                        // Example with points 3: choosing 5 passes 3 < 5 and sends ClickLike with
                        // 0L and the old points 3 added. Choosing a value equal to liked only
                        // closes the dialog. Anything else, such as a lower value or null, sends
                        // CancelLike with the current points.
                        if (it != null && dynamicListModel.points < it.fraction) {
                            // Loading shown here is hidden by the LikeStateBean or
                            // CancelLikeStateBean handler only on success, or by HideLoading.
                            this@CommunityDynamicScene.showLoading()
                            // 正常点赞，点赞值高于原先已点赞值
                            mMessenger.input(
                                ClickLike(
                                    dynamicListModel.id,
                                    dynamicListModel.id,
                                    it.fraction,
                                    position,
                                    false,
                                    recordData.id,
                                    recordData.createId,
                                    dynamicListModel.createId,
                                    0L,
                                    dynamicListModel.points
                                )
                            )
                        } else if (it != null && dynamicListModel.liked == it.fraction) {
                            likeDialog.dismiss()
                        } else {
                            this@CommunityDynamicScene.showLoading()
                            mMessenger.input(
                                CancelLike(
                                    dynamicListModel.id,
                                    dynamicListModel.id,
                                    dynamicListModel.points,
                                    position
                                )
                            )
                        }
                    }

                showXpopupIsDestroyOnDismiss(likeDialog)
            }

            // Opens the author's dynamic list through the "b.bbs_mine_dynamic" route, passing
            // createId as the string userId.
            override fun onUserIconClick(position: Int) {
                val dynamicListModel = communityDynamicAdapter.data[position]
                val bundle = Bundle()
                bundle.putString(
                    "userId", "${dynamicListModel.createId}"
                )
                pushScene("b.bbs_mine_dynamic", bundle)
            }

        })
    }

    /**
     * Copies the list record into the detail model through modelAconvertoB, then chooses the scene
     * by i: 1 opens text, 2 video and 3 rich text. Any other value opens nothing.
     */
    private fun pushDynaicDetail(dynamicListModel: DynamicListBean.Record, position: Int, i: Int) {
        val dynaDetailBean =
            DynamicDetailBean()
        // 将两者内Model转换
        val dynamicDetailModel = modelAconvertoB(
            dynamicListModel,
            DynamicDetailBean.FdNewsFeedContent::class.java
        )
        // If the conversion returned null, this cast throws before any scene is pushed.
        dynaDetailBean.fdNewsFeedContent = dynamicDetailModel as DynamicDetailBean.FdNewsFeedContent
        when (i) {
            1 -> {  // 进入到动态详细页
                pushScene(
                    DynamicDetailsScene.newInstance(
                        dynamicListModel.id,
                        position,
                        dynaDetailBean
                    )
                )
            }
            2 -> {  // 进入到视频详细页
                pushScene(
                    DynamicVideoDetailsScene.newInstance(
                        dynamicListModel.id,
                        position,
                        dynaDetailBean
                    )
                )
            }
            3 -> {  // 进入到富文本详细页
                pushScene(
                    DynamicRichEditorDetailsScene.newInstance(
                        dynamicListModel.id,
                        position,
                        dynaDetailBean
                    )
                )
            }
        }
    }

    /**
     * Observes the three messengers' outputs and ties each result type to a list or dialog update.
     */
    override fun initEvent() {
        super.initEvent()
        communalMessenger.output(this) {
            if (it is DynamicListBean) {  // 动态
                // Both indicators are stopped for every feed result, whether refresh or load-more
                // requested it.
                finishRefreshAndLoadMore()
                communityNewFeedBean = it
                // size为0代表没有数据
                if (communityNewFeedBean.records.isEmpty()) {
                    if (this::recordData.isInitialized) {
                        if (SPUtils.getInstance().getString("user_id") == recordData.createId.toString()) {
                            getBinding()?.rlRefresh?.isVisible = false
                            getBinding()?.llPush?.isVisible = true
                        } else {
                            communityDynamicAdapter.setEmptyView(com.evtavo.baisc.R.layout.empty_view)
                        }
                    } else {
                        communityDynamicAdapter.setEmptyView(com.evtavo.baisc.R.layout.empty_view)
                    }
                } else {
                    // Non-empty results show the list again and hide the push button, undoing the
                    // empty state of an earlier refresh.
                    getBinding()?.rlRefresh?.isVisible = true
                    getBinding()?.llPush?.isVisible = false
                    // Page 1 replaces the list, and any later page appends to it.
                    if (currentPage > 1) {
                        communityDynamicAdapter.addData(communityNewFeedBean.records)
                    } else {
                        communityDynamicAdapter.setList(communityNewFeedBean.records)
                    }
                }
                // Paging stops once the page just loaded equals pages; for example, with pages 3,
                // loading page 3 disables further load-more.
                if (currentPage == it.pages) {
                    getBinding()?.rlRefresh?.finishLoadMoreWithNoMoreData();
                }
            }
        }
        mMessenger.output(this) {
            when (it) {
                is TopUpDynamicBean -> {
                    // A pin or unpin result reloads from page 1, which calls onRefresh, and
                    // scrolls to the top so pinned posts are visible.
                    hideLoading(this)
                    // 重新刷新置顶列表
                    getBinding()?.rlRefresh?.autoRefresh()
                    // 把列表滑到顶部
                    getBinding()?.rlvNewest?.scrollToPosition(0)
                }
                is LikeStateBean -> {
                    // Only a successful like hides loading and closes the dialog; a failure leaves
                    // both in place.
                    if (it.suc) {
                        hideLoading(this)
                        likeDialog.dismiss()
                    }
                }
                is CancelLikeStateBean -> {
                    if (it.suc) {
                        hideLoading(this)
                        likeDialog.dismiss()
                        // A successful cancel clears the like state of the row at clickPosition.
                        communityDynamicAdapter.setLikeState(clickPosition, false);
                    }
                }
                is HideLoading -> {
                    hideLoading(this)
                }
            }
        }
        customerMessenger.output(this) {
            // Loading is hidden for every output, and only BlockFansStates also shows the success
            // toast.
            hideLoading(this)
            when (it) {
                is BlockFansStates -> {
                    showShortToast(com.evtavo.baseres.R.string.successfully)
                }
            }
        }
    }

    /**
     * Restarts at page 1 so that the result replaces the list; scrollCount is not reset.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        communalMessenger.input(
            QueryCommunityNewsFeedPage(
                arguments?.getString("id", "")!!,
                arguments?.getString("type", "")!!,
                currentPage
            )
        )
    }

    /**
     * Increments the page before requesting it. scrollCount starts at 1, so the first load-more
     * reports community_scroll as "2" in the immediate community_view upload.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        currentPage++

        scrollCount++;
        // 统计埋点，社区浏览，翻页次数
        val jsonBaseParams = StatisticsUtils.getInstance().getDataJsonBaseParams()
        jsonBaseParams["community_scroll"] = scrollCount.toString()
        StatisticsUtils.getInstance()
            .clickAndUploadNow("community_view", jsonBaseParams, StatisticsState.CLICK_TYPE)

        communalMessenger.input(
            QueryCommunityNewsFeedPage(
                arguments?.getString("id", "")!!,
                arguments?.getString("type", "")!!,
                currentPage
            )
        )
    }

    /**
     * Called on every feed result to end the refresh and load-more animations.
     */
    fun finishRefreshAndLoadMore() {
        getBinding()?.run {
            rlRefresh.finishRefresh() // 结束刷新
            rlRefresh.finishLoadMore(); // 结束加载更多
        }
    }

    /**
     * Copies fields between unrelated classes by serializing modelA to JSON and parsing it as
     * bClass, so only fields with matching names carry over. Any exception is swallowed and null
     * is returned.
     */
    fun <A, T> modelAconvertoB(modelA: A, bClass: Class<T>): T? {
        var resultBean: T? = null
        try {
            var gson = Gson()
            val jsonA = gson.toJson(modelA)
            gson = Gson()
            resultBean = gson.fromJson(jsonA, bClass)
        } catch (ignore: java.lang.Exception) {
        }
        return resultBean
    }

    /**
     * Must run before the push button, the more menu or the like flows use recordData.
     */
    fun setRecordData(recordDetail: RecordDetail) {
        this.recordData = recordDetail;
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    companion object {
        /**
         * Stores id, type and createUserId as string arguments. initRv, onRefresh, onLoadMore and
         * the more menu read them with !!, so a scene created without arguments throws at the
         * first of those reads.
         */
        fun newInstance(id: String, type: String, createUserId: String): CommunityDynamicScene {
            val args = Bundle()
            val fragment = CommunityDynamicScene()
            args.putString("id", id)
            args.putString("type", type)
            args.putString("createUserId", createUserId)
            fragment.arguments = args
            return fragment
        }
    }

}
