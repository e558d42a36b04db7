/*
 * Shows a paged, pull-to-refresh list of communities and lets the user open, join or leave one, or
 * create a new one. The "type" argument chooses the list query and whether the list gets a create
 * header or a ranking mode. Requests go into the scene-scoped CommunalMessenger through input(),
 * and replies come back through output() in initEvent. Each reply updates the adapter rows or
 * stops the refresh spinner. currentPage is shared between the refresh and load-more handlers that
 * send queries and the RecordData handler that reads the reply, so initViewModel must run before
 * any listener fires.
 */
package com.example.home_bbs_module

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.example.home_bbs_module.adapter.CommunityAdapter
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.JoinData
import com.example.home_bbs_module.bean.RecordData
import com.example.home_bbs_module.bean.SecedeData
import com.example.home_bbs_module.message.JoinCommunity
import com.example.home_bbs_module.message.QueryCommunityList
import com.example.home_bbs_module.message.SecedeCommunity
import com.example.home_bbs_module.messenger.CommunalMessenger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutCommunityTaskBinding
import com.evtavo.baseres.R.string as BResString

class CommunityTaskScene : MvvmScene<LayoutCommunityTaskBinding>() , OnRefreshListener, OnLoadMoreListener{
    private lateinit var communalMessenger: CommunalMessenger
    /**
     * Holds the most recent page reply and is reassigned each time a RecordData arrives.
     */
    private lateinit var recordData                     : RecordData
    private lateinit var communityAdapter               : CommunityAdapter
    /**
     * The 1-based page of the last query sent. onRefresh resets it to 1, onLoadMore increments it,
     * and the RecordData handler reads it to choose between replacing and appending rows.
     */
    private var currentPage                             = 1

    override fun initViewModel() {
        communalMessenger = getSceneScopeViewModel(CommunalMessenger::class.java)
    }

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.layout_community_task)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = "Community"
        binding?.rlRefresh?.setOnRefreshListener(this)
        binding?.rlRefresh?.setOnLoadMoreListener(this)
        // autoRefresh calls onRefresh, so the first page loads through the same path as a manual
        // pull.
        binding?.rlRefresh?.autoRefresh()
    }

    override fun initData() {
        super.initData()
        initRv()
    }

    private fun initRv(){
        val layoutManager = LinearLayoutManager(activity)
        communityAdapter = CommunityAdapter()

        binding?.let {
            it.rv.layoutManager = layoutManager
            it.rv.adapter = communityAdapter

            communityAdapter.setOnItemClickListener(object : CommunityAdapter.OnItemClickListener {
                override fun onItemClick(dataPosition: Int) {
                    // Opens the manager scene for the tapped row, passing its id, its index in the
                    // adapter data and its creator id as a string.
                    pushScene(CommunityManagerScene.newInstance(communityAdapter.data[dataPosition].id,dataPosition,0,communityAdapter.data[dataPosition].createId.toString()))
                }

                override fun onJoinClick(
                    v: View,
                    join: Boolean,
                    communityId: Int,
                    dataPosition: Int
                ) {
                    if (checkIsLogin()){
                        val userId = SPUtils.getInstance().getString("user_id")
                        // If the stored user_id equals the row's creator id, the user created this
                        // community. The code then shows a tips dialog with no cancel button and
                        // empty callbacks, and sends no join or leave request.
                        if(userId == communityAdapter.data[dataPosition].createId.toString()){
                            showXpopup(
                                CenterCustomDialog(requireActivity())
                                    .setTitle(BResString.baisc_common_title_tips)
                                    .setMsg(getString(BResString.community_manager_joined))
                                    .setCancelVisible(false)
                                    //加入退出点击回调
                                    .setOnActionListener(object : OnActionListener {

                                        override fun clickRight(parms: Int) {

                                        }

                                        override fun clickLeft(parms: Int) {

                                        }
                                    }),
                                false
                            )
                            return
                        }
                        // join is the row's current state, so true sends a leave request.
                        // dataPosition travels with the request so the reply can update the same
                        // row.
                        if (join){
                            //已加入，处理退出逻辑
                            communalMessenger.input(SecedeCommunity(communityId,dataPosition))
                        }else{
                            //未加入，处理加入逻辑
                            communalMessenger.input(JoinCommunity(communityId,dataPosition))
                        }
                    }
                    else
                        pushScene("m.Login")
                }
            })
        }

        // Type 1 adds a create-community header, and type 2 puts the adapter in ranking mode. Any
        // other value adds neither, and so do missing arguments, because the when gets null.
        when (arguments?.getInt("type")) {
            1 -> {
                val headerDataView = View.inflate(requireSceneContext(), R.layout.item_create_community,null)
                // The header is full width and 60dp tall, with margins of 6dp on top, 13dp on each
                // side and 8dp at the bottom, converted to pixels.
                val layoutParamsData = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ConvertUtils.dp2px(60f)
                )
                layoutParamsData.topMargin = ConvertUtils.dp2px(6f)
                layoutParamsData.marginStart = ConvertUtils.dp2px(13f)
                layoutParamsData.marginEnd = ConvertUtils.dp2px(13f)
                layoutParamsData.bottomMargin = ConvertUtils.dp2px(8f)
                headerDataView.layoutParams = layoutParamsData
                // Logged-out users are sent to the "m.Login" route instead of the create scene,
                // the same check the join button uses.
                headerDataView.setOnClickListener { view ->
                    if (checkIsLogin()){
                        pushScene(CreateCommunalScene())
                    }else{
                        pushScene("m.Login")
                    }
                }
                communityAdapter.addHeaderView(headerDataView)
            }
            2 -> {
                communityAdapter.isRanking(true)
            }
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage              = 1
        when (arguments?.getInt("type")) {
            1 -> {
                // Type 1 needs the hashtagsName, id and tagtype arguments. Each !! throws a
                // NullPointerException if the arguments bundle or either string is missing.
                val hashTagsName = arguments?.getString("hashtagsName")!!
                val communityId = arguments?.getString("id")!!
                val tagType = arguments?.getInt("tagtype")!!
                communalMessenger.input(QueryCommunityList(hashTagsName,communityId,tagType,currentPage))
            }
            2 -> {
                // Type 2 passes an explicit page size of 30, with an empty name and id and a tag
                // type of 1. Every other type uses the four-argument form of the query.
                communalMessenger.input(QueryCommunityList("","",1,currentPage,30))

            }
            else -> {
                communalMessenger.input(QueryCommunityList("", "", 1, currentPage))
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is bumped before the query is sent. Load-more asks for the same list and page
        // size as the first page of this scene type.
        currentPage             ++
        when (arguments?.getInt("type")) {
            1 -> communalMessenger.input(QueryCommunityList(arguments?.getString("hashtagsName")!!,arguments?.getString("id")!!,arguments?.getInt("tagtype")!!,currentPage))
            2 -> communalMessenger.input(QueryCommunityList("","",1,currentPage,30))
            else -> communalMessenger.input(QueryCommunityList("","",1,currentPage))
        }
    }

    /**
     * 回调中调用
     */
    fun finishRefreshAndLoadMore() {
        // Both spinners are finished because one callback serves replies to either refresh or
        // load-more. If the binding is null, nothing happens.
        binding?.let { binding->
            binding.rlRefresh.finishRefresh()
            binding.rlRefresh.finishLoadMore()
        }
    }

    override fun initEvent() {
        super.initEvent()
        communalMessenger.output(this) {
            when (it) {
                is RecordData -> {
                    finishRefreshAndLoadMore()
                    recordData = it
                    // For example, a refresh sets the page to 1, so its reply replaces the list. A
                    // following load-more sets the page to 2, so that reply is appended.
                    if (currentPage > 1) {
                        communityAdapter.addData(it.records)
                    } else {
                        communityAdapter.setList(it.records)
                    }
                    // Only exact equality ends paging. With 3 pages, the reply for page 3 shows
                    // the no-more-data state and stops further load-more.
                    if (currentPage == it.pages) {
                        binding?.let {binding->
                            binding.rlRefresh.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
                is JoinData -> {
                    // Marks the row at the reply's position as joined and adds one to its member
                    // count. setData with "JOIN_PAYLOAD" lets the adapter rebind just that part of
                    // the row.
                    val records = communityAdapter.data[it.dataPosition]
                    records.join = true
                    records.userTotal = records.userTotal + 1
                    communityAdapter.setData(it.dataPosition,records,"JOIN_PAYLOAD")
                }
                is SecedeData -> {
                    // Mirrors the join case: it clears the joined flag and subtracts one from the
                    // member count at the same position.
                    val record = communityAdapter.data[it.dataPosition]
                    record.join = false
                    record.userTotal = record.userTotal - 1
                    communityAdapter.setData(it.dataPosition,record, "JOIN_PAYLOAD")
                }
                is HideLoading -> {
                    // Only stops the spinners and leaves the list and currentPage as they are.
                    finishRefreshAndLoadMore()
                }
            }
        }
    }

}
