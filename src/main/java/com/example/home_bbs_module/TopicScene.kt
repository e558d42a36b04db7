/*
 * Loads topics page by page into a RecyclerView. Pull-to-refresh and load-more send GetTopic
 * requests to a PublishMessenger, and the messenger's output callback fills the adapter. curPage
 * links the two sides: a reply is appended when curPage is above 1 and replaces the list
 * otherwise. With index 2, as TabRankingsScene creates it, the list runs in ranking mode: a single
 * page of 30, load-more off, and clicks reported to statistics. Tapping a topic opens
 * TopicDetailScene.
 */
package com.example.home_bbs_module

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.example.home_bbs_module.adapter.TopicAdapter
import com.example.home_bbs_module.bean.SearchTopicBean
import com.example.home_bbs_module.message.GetTopic
import com.example.home_bbs_module.messenger.PublishMessenger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.statistics.StatisticsState
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutDynamicBinding

/**
 * Category:  话题列表
 */
class TopicScene : MvvmScene<LayoutDynamicBinding>(), OnRefreshListener,
    OnLoadMoreListener {

    private lateinit var topicAdapter: TopicAdapter
    /**
     * Mode switch read from the arguments: 2 selects ranking mode, and any other value selects the
     * plain paged list.
     */
    private var index = 1
    /**
     * One-based page last requested. onRefresh resets it, onLoadMore raises it, and it is compared
     * with the reply's page count.
     */
    private var curPage = 1
    private var mMessenger: PublishMessenger? = null

    companion object {
        fun newInstance(index: Int): TopicScene {
            val scene = TopicScene()
            val args = Bundle()
            args.putInt("index", index)
            scene.arguments = args
            return scene
        }
    }

    fun setCurrentSceneRefresh() {
        binding?.let {
            // autoRefresh fires onRefresh through the listener set in initData, so this reloads
            // page 1; the scroll brings the list back to the top.
            it.smRl?.autoRefresh()
            it.rv?.scrollToPosition(0)
        }
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        index = bundle.getInt("index", 1)
    }

    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(PublishMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_dynamic)
    }

    override fun initData() {
        super.initData()
        binding?.let {
            it.smRl.autoRefresh()
            it.smRl.setOnRefreshListener(this)
            it.smRl.setOnLoadMoreListener(this)
        }
        initRv()
        mMessenger?.output(this) {
            if (it is SearchTopicBean) {
                refreshEnd()
                // Example with pages = 3: the refresh reply arrives with curPage 1 and replaces
                // the list, and two load-mores append pages 2 and 3. At page 3 the footer switches
                // to no more data.
                if (curPage > 1) {
                    topicAdapter.addData(it.records)
                } else {
                    topicAdapter.setList(it.records)
                }
                if (curPage == it.pages) {
                    binding?.let { vb -> vb.smRl.finishLoadMoreWithNoMoreData() }
                }
            }
        }
    }

    /**
     * Stops both spinners, because one reply handler serves both refresh and load-more.
     */
    private fun refreshEnd() {
        binding?.let {
            it.smRl.finishRefresh()
            it.smRl.finishLoadMore()
        }
    }

    private fun initRv() {
        val layoutManager = LinearLayoutManager(activity)
        topicAdapter = TopicAdapter()
        binding?.let {
            it.rv.layoutManager = layoutManager
            it.rv.adapter = topicAdapter
        }
        topicAdapter.setOnItemClickListener { adapter, _, position ->
            val record = adapter.data[position] as SearchTopicBean.Record
            //埋点：排行榜中点击话题
            if (index == 2) {
                val map = StatisticsUtils.getInstance().getDataJsonBaseParams()
                map["ranking_item_click"] = record.topicName
                StatisticsUtils.getInstance().clickAndUploadNow("ranking_interaction", map, StatisticsState.CLICK_TYPE)
            }
            // Passes the topic name, and userRefCount as text, into the detail scene's view-count
            // argument.
            pushScene(TopicDetailScene.newInstance(record.topicName, record.userRefCount.toString()))

        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        curPage = 1
        if (index == 2) {
            binding?.let {
                it.smRl.setEnableLoadMore(false)
            }
            // Ranking mode disables load-more and asks for one page of 30; the plain mode sends no
            // page size.
            mMessenger?.input(GetTopic(curPage = curPage, pageSize = 30, topicSearchType = 1))
        } else {
            mMessenger?.input(GetTopic(curPage = 1, topicSearchType = 1))
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request is sent, so the reply handler sees a page above 1 and appends
        // the reply instead of replacing the list.
        curPage += 1
        mMessenger?.input(GetTopic(curPage = curPage, topicSearchType = 1))
    }

    /**
     * 是否显示title
     */
    override fun isShowToolbar(): Boolean {
        return false
    }

    /**
     * 设置是否使用 fitsSystemWindows
     */
    override fun isFitsSystemWindows(): Boolean {
        return false
    }
}
