/*
 * Shows a paged list of the posts a user has liked, and opens a post's detail scene when a row is
 * tapped. The user id comes from the arguments; initData falls back to the stored user_id when it
 * is empty or "0", then sends GetLikes for the current page through CustomerMessenger. Refresh
 * resets the page to 1 and load-more increments it, and each sends GetLikes. The output callback
 * in initEvent takes each LikesListBean, replaces the list on page 1 or appends to it otherwise,
 * and stops paging at the last page.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineLikedBinding
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.example.home_bbs_module.DynamicDetailsScene
import com.example.home_bbs_module.DynamicVideoDetailsScene
import com.example.home_bbs_module.adapter.LikesListAdapter
import com.example.home_bbs_module.bean.DynamicDetailBean
import com.example.home_bbs_module.bean.LikesListBean
import com.example.home_bbs_module.message.GetLikes
import com.example.home_bbs_module.messenger.CustomerMessenger
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

class MineLikedScene : MvvmScene<LayoutMineLikedBinding>(), OnLoadMoreListener,
    OnRefreshListener {

    /**
     * "0" acts as a sentinel: initData treats it like an empty id and reads the stored user_id
     * instead.
     */
    private var userId: String = "0"

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)

        // The bundle must carry "userId", because a missing key makes this non-null assertion
        // throw.
        bundle.getString("userId")!!
            .let {
                userId = it
            }
    }

    private lateinit var mineMessenger: MineMessenger
    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
        // mMessenger is lateinit, so this must run before initData and initEvent use it.
        mMessenger = getSceneScopeViewModel(CustomerMessenger::class.java)
    }

    @SuppressLint("MissingSuperCall")
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_mine_liked)
    }

    private lateinit var mMessenger: CustomerMessenger
    /**
     * This is a 1-based page index shared by onRefresh, onLoadMore and the output handler, which
     * reads it to choose between replacing and appending.
     */
    private var currentPage = 1
    private lateinit var likesList: LikesListBean
    private lateinit var likesListAdapter: LikesListAdapter
    /**
     * This list backs the adapter and the click lookup, so an adapter position indexes straight
     * into it.
     */
    private lateinit var allData: ArrayList<LikesListBean.Record>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbar.title = "Liked"

        binding?.let {
            likesListAdapter = LikesListAdapter()
            val lit = LinearLayoutManager(activity)
            lit.orientation = LinearLayoutManager.VERTICAL
            it.rvLiked.layoutManager = lit
            it.rvLiked.adapter = likesListAdapter
            it.srl.setOnRefreshListener(this)
            it.srl.setOnLoadMoreListener(this)
            // autoRefresh leads to onRefresh, which requests page 1 and so fills allData for the
            // first time.
            it.srl.autoRefresh()
            likesListAdapter.setOnItemClickListener { adapter, view, position ->
                val bean = allData[position]

                pushDynaicDetail(bean, position, allData[position].fileType)
            }
        }
    }

    /**
     * Builds a DynamicDetailBean by copying the record's same-named fields into FdNewsFeedContent,
     * with contentUrls holding only the record's newsUrl.
     */
    private fun pushDynaicDetail(
        record: LikesListBean.Record,
        position: Int,
        fileType: Int
    ) {
        val dynamicDetailBean = DynamicDetailBean()
        // If the conversion returns null, this cast throws.
        dynamicDetailBean.fdNewsFeedContent = modelAconvertoB(
            record,
            DynamicDetailBean.FdNewsFeedContent::class.java
        ) as DynamicDetailBean.FdNewsFeedContent
        dynamicDetailBean.fdNewsFeedContent.contentUrls =
            ArrayList<String>().apply {
                add(record.newsUrl)
            }

        // A fileType of 1 opens DynamicDetailsScene, and every other value, including 0, opens
        // DynamicVideoDetailsScene.
        if (fileType == 1) {
            val dynamicDetailsScene =
                DynamicDetailsScene.newInstance(
                    record.newsFeedId,
                    position,
                    dynamicDetailBean
                )
            pushScene(dynamicDetailsScene)
        } else {
            val dynamicDetailsScene =
                DynamicVideoDetailsScene.newInstance(
                    record.newsFeedId,
                    position,
                    dynamicDetailBean
                )
            pushScene(dynamicDetailsScene)
        }
    }

    // Converts one model into another through a JSON round trip; null if that fails.
    fun <A, T> modelAconvertoB(modelA: A, bClass: Class<T>): T? {
        var modelB: T? = null
        try {
            val gson = Gson()
            val jsonA = gson.toJson(modelA)
            // Gson matches fields by their serialized names, so fields of T that A lacks keep
            // their defaults.
            modelB = gson.fromJson(jsonA, bClass)
        } catch (e: Exception) {

        }
        return modelB
    }

    override fun initData() {
        super.initData()

        if (TextUtils.isEmpty(userId) || userId == "0") {
            userId = SPUtils.getInstance().getString("user_id")
        }
        // At first load currentPage is still 1.
        mMessenger.input(GetLikes(currentPage, userId))
    }

    override fun initEvent() {
        super.initEvent()
        mMessenger.output(this) {
            when (it) {
                is LikesListBean -> {
                    likesList = it
                    finishLoad()
                    // Pages after the first are appended. Page 1 replaces the whole list, so a
                    // refresh drops all pages loaded before it.
                    if (currentPage > 1) {
                        allData.addAll(it.records)
                    } else {
                        allData = ArrayList<LikesListBean.Record>()
                        // allData becomes the response's own records list, so later appends grow
                        // that same list.
                        allData = likesList.records as ArrayList<LikesListBean.Record>
                    }
                    likesListAdapter.setList(allData)
                    // For example, with pages = 3 the page goes from 1 to 2 to 3 over two
                    // load-mores, and the no-more-data footer appears when page 3 arrives. Only an
                    // exact match stops paging.
                    if (currentPage == it.pages) {
                        binding?.srl?.finishLoadMoreWithNoMoreData()
                    }

                    if (allData.isEmpty()) {
                        likesListAdapter.setEmptyView(com.evtavo.baisc.R.layout.empty_view)
                    }
                }
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request, so the handler sees the new value when the
        // response arrives.
        currentPage++
        mMessenger.input(GetLikes(currentPage, userId))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        mMessenger.input(GetLikes(currentPage, userId))
    }

    /**
     * Both indicators are ended on every response, whichever gesture started the request.
     */
    private fun finishLoad() {
        binding?.let {
            it.srl.finishLoadMore()
            it.srl.finishRefresh()
        }
    }
}
