/*
 * Shows a paged list of communities with pull-to-refresh and load-more, and the "type" argument
 * set by newInstance picks the query and the header layout. Refresh, load-more and search send
 * QueryCommunityList requests to CommunalMessenger, and the results it emits are applied to
 * communityAdapter in initEvent. When type is 1, the scene also asks PublishMessenger for the
 * user's own communities and shows them as a horizontal header strip, which it rebuilds or removes
 * as results change. Join and leave taps go through CommunalMessenger, while EventBus events from
 * other scenes change the join flags on list items directly.
 */
package com.example.home_bbs_module

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.adapter.CommunityAdapter
import com.example.home_bbs_module.adapter.MyCommunitiesAdapter
import com.example.home_bbs_module.bean.ChangeCommunity
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.JoinData
import com.example.home_bbs_module.bean.RecordData
import com.example.home_bbs_module.bean.RecordDetail
import com.example.home_bbs_module.bean.SecedeData
import com.example.home_bbs_module.bean.SelectCommunityBean
import com.example.home_bbs_module.message.GetCommunity
import com.example.home_bbs_module.message.JoinCommunity
import com.example.home_bbs_module.message.QueryCommunityList
import com.example.home_bbs_module.message.SecedeCommunity
import com.example.home_bbs_module.messenger.CommunalMessenger
import com.example.home_bbs_module.messenger.PublishMessenger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.baseres.R.string as BResString
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutCommunityBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommunityScene : MvvmScene<LayoutCommunityBinding>(), OnRefreshListener, OnLoadMoreListener {
    /**
     * Created in initRv from onViewCreated; onChangeCommunityEvent checks isInitialized, but the
     * other handlers index into it directly.
     */
    private lateinit var communityAdapter: CommunityAdapter
    /**
     * Holds the latest page response; its pages count decides when the list shows the no-more-data
     * footer.
     */
    private lateinit var recordData: RecordData
    private lateinit var communalMessenger: CommunalMessenger
    /**
     * Page counter that starts at 1. Refresh and search reset it to 1, load-more increments it,
     * and a value above 1 makes a RecordData result append rather than replace.
     */
    private var currentPage = 1
    private lateinit var myCommunitiesAdapter: MyCommunitiesAdapter
    private var myCommunitiesHeaderPosition = -1
    /**
     * Non-null only while the my-communities header is attached; when a later empty result clears
     * it, the next non-empty result inflates a new header.
     */
    private var myCommunitiesHeadView: View? = null
    private lateinit var publishMessenger: PublishMessenger
    /**
     * Search text for type 3, taken from the "key" argument or from searchUser and sent again on
     * each load-more.
     */
    private var keyword = ""
    /**
     * Starts at 1 and is incremented before each report, so the first load-more reports "2".
     */
    private var scrollCount = 1
    /**
     * Wall-clock seconds captured in initData; onDestroyView subtracts it from the current time to
     * report how long the list was viewed.
     */
    private var endTime = 0L

    /**
     * autoRefresh starts the refresh animation and calls onRefresh through the registered
     * listener, so page 1 is reloaded and the list is scrolled back to the top.
     */
    fun setCurrentSceneRefresh() {
        binding?.rlRefresh?.autoRefresh()
        binding?.rv?.scrollToPosition(0)
    }



    /**
     * Matches items by comparing their numeric id as a string against event.id, and redraws the
     * whole adapter for each match. It then always requests page 1 of the user's own communities
     * so the header strip reflects the change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onChangeCommunityEvent(event: ChangeCommunity) {
        if (::communityAdapter.isInitialized) {
            for (data in communityAdapter.data) {
                if (data.id.toString() == event.id) {
                    data.isJoin = event.isJoin
                    communityAdapter.notifyDataSetChanged()
                }
            }
        }
        publishMessenger.input(GetCommunity("",1))
    }

    /**
     * Both messengers are scoped to this scene and must exist before initData and initEvent send
     * input or register output.
     */
    override fun initViewModel() {
        communalMessenger = getSceneScopeViewModel(CommunalMessenger::class.java)
        publishMessenger = getSceneScopeViewModel(PublishMessenger::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRv()
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_community)
    }

    /**
     * Stores the start time for the duration report, then configures the refresh layout based on
     * "type" before triggering the first refresh.
     */
    override fun initData() {
        super.initData()
        endTime = System.currentTimeMillis() / 1000
        binding?.apply {
            // Types 10001 and 2 load a single list with no paging, so load-more is turned off for
            // them.
            if (arguments?.getInt("type") == 10001) {
                rlRefresh.setEnableLoadMore(false)
            } else if (arguments?.getInt("type") == 2) {
                rlRefresh.setEnableLoadMore(false)
            }
            // Type 3 is a search: pull-to-refresh is disabled and the keyword query is sent at
            // once with a loading indicator. The second newInstance overload always puts "key",
            // with an empty string as its default.
            if (arguments?.getInt("type") == 3) {
                rlRefresh.setEnableRefresh(false)
                showLoading(this@CommunityScene)
                keyword = arguments?.getString("key")!!
                communalMessenger.input(QueryCommunityList(keyword, "", 3, currentPage))
            }
            // The listeners are registered before autoRefresh so that the triggered refresh
            // reaches onRefresh.
            rlRefresh.setOnRefreshListener(this@CommunityScene)
            rlRefresh.setOnLoadMoreListener(this@CommunityScene)
            rlRefresh?.autoRefresh()
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initEvent() {
        super.initEvent()
        // Every result first hides the loading indicator. The cases that follow end the refresh
        // indicators and then update the list in place.
        communalMessenger.output(this) {
            hideLoading(this)
            when (it) {
                is RecordData -> {
                    finishRefreshAndLoadMore()
                    recordData = it
                    // For example, a refresh sets currentPage to 1 and the records replace the
                    // list, while a load-more to page 2 appends them.
                    if (currentPage > 1) {
                        communityAdapter.addData(recordData.records)
                    } else {
                        communityAdapter.setList(recordData.records)
                    }
                    // When the page just loaded equals the reported page count, for example page 3
                    // of 3, further load-more is shut off.
                    if (currentPage == recordData.pages) {
                        binding?.rlRefresh?.finishLoadMoreWithNoMoreData()
                    }
                    if (recordData.records.isEmpty()) {
                        communityAdapter.setEmptyView(getEmptyView((BResString.no_relevant_community_found)))
                    }
                }
                is JoinData -> {
                    // dataPosition is the position passed in the JoinCommunity request. The item
                    // is marked as joined, its member count rises by one, and the "JOIN_PAYLOAD"
                    // payload is passed with the update.
                    val adapterData = communityAdapter.data[it.dataPosition]
                    adapterData.isJoin = true
                    adapterData.userTotal = adapterData.userTotal + 1
                    communityAdapter.setData(it.dataPosition, adapterData, "JOIN_PAYLOAD")
                }
                is SecedeData -> {
                    // This mirrors the join case for SecedeCommunity: the item is unmarked and its
                    // member count drops by one.
                    val adapterData = communityAdapter.data[it.dataPosition]
                    adapterData.isJoin = false
                    adapterData.userTotal = adapterData.userTotal - 1
                    communityAdapter.setData(it.dataPosition, adapterData, "JOIN_PAYLOAD")
                }
                is HideLoading -> {
                    // Stops the refresh and load-more indicators without changing the list data.
                    finishRefreshAndLoadMore()
                }
                else -> {}
            }
        }
        // Handles the user's own communities, which only the type-1 refresh and
        // onChangeCommunityEvent request.
        publishMessenger.output(this) {
            hideLoading(this)
            when (it) {
                is SelectCommunityBean -> {
                    val rowsBean = it.records
                    val mySize = rowsBean.size
                    // If the header already exists, only its list is replaced; otherwise the
                    // header is built once and attached to the main adapter.
                    if (mySize > 0) {
                        if (::myCommunitiesAdapter.isInitialized && null != myCommunitiesHeadView) {
                            myCommunitiesAdapter.setList(rowsBean)
                            return@output
                        } else {
                            // The view is inflated without a parent, so its layout params are set
                            // by hand: full width, 110dp tall, with 6dp margins on all sides.
                            myCommunitiesHeadView = View.inflate(
                                requireSceneContext(),
                                R.layout.header_community,
                                null
                            )
                            val layoutParams = RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                ConvertUtils.dp2px(110f)
                            )

                            layoutParams.topMargin = ConvertUtils.dp2px(6f)
                            layoutParams.marginStart = ConvertUtils.dp2px(6f)
                            layoutParams.marginEnd = ConvertUtils.dp2px(6f)
                            layoutParams.bottomMargin = ConvertUtils.dp2px(6f)
                            myCommunitiesHeadView!!.layoutParams = layoutParams
                            val myRv: RecyclerView = myCommunitiesHeadView!!.findViewById(R.id.rv_header)
                            val ll_more: LinearLayout = myCommunitiesHeadView!!.findViewById(R.id.ll_more)
                            val layoutManagerCommunity = LinearLayoutManager(activity)
                            layoutManagerCommunity.orientation = RecyclerView.HORIZONTAL
                            myRv.layoutManager = layoutManagerCommunity
                            myCommunitiesAdapter = MyCommunitiesAdapter(R.layout.item_my_communities)
                            myRv.adapter = myCommunitiesAdapter
                            myCommunitiesAdapter.setList(it.records)
                            // Opens the management scene for the tapped community and passes its
                            // creator id along with the id and position.
                            myCommunitiesAdapter.setOnItemClickListener { adapter, view, position ->
                                val id = myCommunitiesAdapter.data[position].id
                                pushScene(
                                    CommunityManagerScene.newInstance(
                                        id,
                                        position,
                                        createUserId = myCommunitiesAdapter.data[position].createId.toString()
                                    )
                                )
                            }
                            ll_more.setOnClickListener {
                                pushScene("m.MINE_COMMUNITY_SCENE")
                            }

                            // addHeaderView appends, so for type 1 this strip comes after the
                            // create-community header added in initRv.
                            communityAdapter.addHeaderView(myCommunitiesHeadView!!)
                            communityAdapter.notifyDataSetChanged()
                        }
                    } else if (::myCommunitiesAdapter.isInitialized && rowsBean.size < 1) {
                        myCommunitiesHeadView?.let { it1 ->
                            communityAdapter.removeHeaderView(
                                it1
                            )
                        }
                        myCommunitiesHeadView = null
                    }


                }
                else -> {}
            }
        }
    }

    /**
     * Sets only the join flag at event.position, a data index, and leaves the member count
     * unchanged. Unlike onChangeCommunityEvent, it does not check that the adapter has been
     * created.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onJoinEvent(event: RecordDetail) {
        val adapterData = communityAdapter.data[event.position]
        adapterData.isJoin = event.join

        communityAdapter.setData(event.position, adapterData)


    }

    @SuppressLint("ResourceType")
    private fun initRv() {
        val layoutManagerCommunity = LinearLayoutManager(activity)
        communityAdapter = CommunityAdapter()
        binding?.apply {
            rv.layoutManager = layoutManagerCommunity
            rv.adapter = communityAdapter
            communityAdapter.setOnItemClickListener(object : CommunityAdapter.OnItemClickListener {
                override fun onItemClick(position: Int) {
                    // The statistics event depends on the arguments. Type 2 with index 1 sends
                    // "ranking_interaction" with the item id; any other type 2 sends
                    // "homepage_seach" with the item name; all other types send
                    // "community_interaction" with the id.
                    if (arguments?.getInt("type") == 2 && arguments?.getInt("index") == 1) {
                        //点击热门话题跳转埋点
                        val buryingPointParamsPublishParams =
                            StatisticsUtils.getInstance().dataJsonBaseParams
                        buryingPointParamsPublishParams.put(
                            "ranking_item_click",
                            communityAdapter.data[position].id.toString()
                        )
                        StatisticsUtils.getInstance().clickAndUploadNow(
                            "ranking_interaction",
                            buryingPointParamsPublishParams,
                            StatisticsState.CLICK_TYPE
                        )
                    } else {
                        if (arguments?.getInt("type") == 2) {
                            val buryingPointHomePage =
                                StatisticsUtils.getInstance().dataJsonBaseParams
                            buryingPointHomePage.put(
                                "homepage_search_recomment_click",
                                communityAdapter.data[position].name
                            )
                            StatisticsUtils.getInstance().clickAndUploadNow(
                                "homepage_seach",
                                buryingPointHomePage,
                                StatisticsState.CLICK_TYPE
                            )
                        } else {
                            val buryingPointParamsPublishParams =
                                StatisticsUtils.getInstance().dataJsonBaseParams
                            buryingPointParamsPublishParams.put(
                                "community_click",
                                communityAdapter.data[position].id.toString()
                            )
                            StatisticsUtils.getInstance().clickAndUploadNow(
                                "community_interaction",
                                buryingPointParamsPublishParams,
                                StatisticsState.CLICK_TYPE
                            )
                        }
                    }
                    // Every branch then opens the management scene for the tapped item.
                    pushScene(
                        CommunityManagerScene.newInstance(
                            communityAdapter.data[position].id,
                            position
                        )
                    )

                }

                // Requires login first. The user id saved in SPUtils is then compared with the
                // item's creator id: a creator only sees a tip dialog with no cancel button, while
                // anyone else sends a leave request if already joined and a join request if not.
                // The result arrives as SecedeData or JoinData.
                override fun onJoinClick(
                    view: View,
                    isJoin: Boolean,
                    id: Int,
                    position: Int
                ) {
                    if (!checkIsLogin()) {
                        pushScene("m.Login")
                        return
                    }
                    if (SPUtils.getInstance().getString("user_id") == communityAdapter.data[position].createId.toString()) {
                        val joinedActionListener = object : OnActionListener {}
                        showXpopup(
                            CenterCustomDialog(requireActivity())
                                .setTitle(BResString.baisc_common_title_tips)
                                .setMsg(getString(BResString.community_manager_joined))
                                .setCancelVisible(false)
                                .setOnActionListener(joinedActionListener),
                            false
                        )
                    } else {
                        if (isJoin) {
                            communalMessenger.input(SecedeCommunity(id, position))
                        } else {
                            communalMessenger.input(JoinCommunity(id, position))
                        }
                    }
                }

            })
        }

        // Type 1 gets the create-community header, and type 2 switches the adapter to ranking
        // display.
        if (arguments?.getInt("type") == 1) {
            addCreateCommunityHeader()
        } else if (arguments?.getInt("type") == 2) {
            communityAdapter.isRanking(true)
        }
    }


    /**
     * 添加 “创建话题头布局”
     */
    private fun addCreateCommunityHeader() {
        // The header is 60dp tall, with 6dp margins except an 8dp bottom margin.
        val header = View.inflate(requireSceneContext(), R.layout.item_create_community, null)
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            ConvertUtils.dp2px(60f)
        )

        layoutParams.topMargin = ConvertUtils.dp2px(6f)
        layoutParams.marginStart = ConvertUtils.dp2px(6f)
        layoutParams.marginEnd = ConvertUtils.dp2px(6f)
        layoutParams.bottomMargin = ConvertUtils.dp2px(8f)
        header.layoutParams = layoutParams
        header.setOnClickListener {//创建话题
            if (checkIsLogin()) pushScene(CreateCommunalScene()) else pushScene("m.Login")
        }

        communityAdapter.addHeaderView(header)
    }

    /**
     * Resets paging and sends the page-1 query for the current type.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        // Type 1 reads the "hashtagsName", "id" and "tagtype" arguments, which only the first
        // newInstance overload puts. The user's own communities are requested only when the user
        // is logged in.
        if (arguments?.getInt("type") == 1) {
            if (checkIsLogin()) {
                publishMessenger.input(GetCommunity("",1))
            }
            communalMessenger.input(QueryCommunityList(arguments?.getString("hashtagsName")!!, arguments?.getString("id")!!, arguments?.getInt("tagtype")!!, currentPage))

        } else if (arguments?.getInt("type") == 2 || arguments?.getInt("type") == 10001) {
            // For example, type 10001 sends query mode 2 with 10 as the extra value, and type 2
            // sends mode 2 with 30.
            val type: Int = if (arguments?.getInt("type") == 10001) 10 else 30
            communalMessenger.input(QueryCommunityList("", "", 2, currentPage,type))
        } else {
            communalMessenger.input(QueryCommunityList("", "", 1, currentPage))
        }
    }

    /**
     * Starts a new keyword search from page 1 without showing the loading indicator; later pages
     * reuse the stored keyword in onLoadMore.
     */
    fun searchUser(userName: String) {
        currentPage = 1
        keyword = userName
        communalMessenger.input(QueryCommunityList(keyword, "", 3, currentPage))
    }

    /**
     * Moves to the next page and reports the scroll count before sending the query for that page.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        currentPage++
        scrollCount++
        //社区list 滑动
        val communitySlide = StatisticsUtils.getInstance().dataJsonBaseParams
        communitySlide.put("community_list_scroll", scrollCount.toString())
        StatisticsUtils.getInstance().clickAndUploadNow(
            "community_view",
            communitySlide,
            StatisticsState.CLICK_TYPE
        )
        // Type 3 sends the stored keyword with query mode 1 for later pages.
        if (arguments?.getInt("type") == 3) {
            communalMessenger.input(QueryCommunityList(keyword, "", 1, currentPage))
            return
        }
        if (arguments?.getInt("type") == 1) {
            communalMessenger.input(QueryCommunityList(arguments?.getString("hashtagsName")!!, arguments?.getString("id")!!, arguments?.getInt("tagtype")!!, currentPage))
            return
        }
        // All other types page through the default mode-1 query with no filters.
        communalMessenger.input(QueryCommunityList("", "", 1, currentPage))
    }

    /**
     * Called for each RecordData and HideLoading result, so the spinner stops whether a refresh or
     * a load-more was in progress.
     */
    fun finishRefreshAndLoadMore() {
        binding?.apply {
            rlRefresh.finishRefresh()
            rlRefresh.finishLoadMore()
        }
    }

    companion object {
        /**
         * Used for hashtag lists: it stores the extras that type 1 requires in onRefresh and
         * onLoadMore.
         */
        fun newInstance(index: Int, type: Int, tagtype: Int, hashtagsName: String, id: String): CommunityScene {
            return CommunityScene().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                    putString("hashtagsName", hashtagsName)
                    putString("id", id)
                    putInt("tagtype", tagtype)
                    putInt("type", type)
                }
            }
        }
        /**
         * Used for the other types. "key" is always stored and defaults to an empty string, which
         * type 3 reads in initData.
         */
        fun newInstance(index: Int, type: Int, key: String = ""): CommunityScene {
            return CommunityScene().apply {
                arguments = Bundle().apply {
                    putInt("index", index)
                    putInt("type", type)
                    putString("key", key)
                }
            }
        }
    }

    /**
     * Reports the viewing duration as an exposure event. For example, if initData ran at 1000 s
     * and the view is destroyed at 1075 s, "75" is sent.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        //社区list 浏览时间
        val communityListDuration = StatisticsUtils.getInstance().dataJsonBaseParams
        // The elapsed seconds since endTime are truncated to an Int before being sent as a string.
        communityListDuration.put(
            "community_list_duration",
            ((System.currentTimeMillis() / 1000) - endTime).toInt().toString()
        )
        StatisticsUtils.getInstance().clickAndUploadNow(
            "community_view",
            communityListDuration,
            StatisticsState.EXPOSURE_TYPE
        )
    }
    /**
     * The scene draws no toolbar and does not fit system windows.
     */
    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }
}
