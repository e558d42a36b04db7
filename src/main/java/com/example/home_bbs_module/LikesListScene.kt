/*
 * Shows a paged list of likes loaded through a scene-scoped CustomerMessenger. onRefresh and
 * onLoadMore send GetLikes with curPage. The output callback registered in initData receives
 * either a LikesListBean, which replaces or extends the list, or HideLoading, which stops the
 * indicators and undoes a load-more page step. Tapping a row opens the feed's detail scene chosen
 * by fileType; tapping the avatar opens either a user's page or that same detail. mMessenger is
 * lateinit, so initViewModel must run before initData.
 */
package com.example.home_bbs_module

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.example.home_bbs_module.adapter.LikesListAdapter
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.LikesListBean
import com.example.home_bbs_module.message.GetLikes
import com.example.home_bbs_module.messenger.CustomerMessenger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutLikesListBinding

class LikesListScene : MvvmScene<LayoutLikesListBinding>(), OnLoadMoreListener, OnRefreshListener {

    private lateinit var likesListAdapter: LikesListAdapter

    /**
     * Assigned in initViewModel; using it earlier throws because it is lateinit.
     */
    private lateinit var mMessenger: CustomerMessenger

    /**
     * 1-based page of the latest request; the output callback compares it with the page count.
     */
    private var curPage = 1

    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(CustomerMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_likes_list)
    }

    override fun initData() {
        super.initData()

        toolbar.title = resources.getString(com.evtavo.baseres.R.string.likes)

        initRv()

        // Each message is sorted by type; other message types are ignored.
        mMessenger.output(this) { msg ->
            if (msg is LikesListBean) {
                finishLoad()

                // Later pages are appended; page 1 replaces the list, and an empty page 1 also
                // shows the liked_empty placeholder.
                if (curPage > 1) {
                    likesListAdapter.addData(msg.records)
                } else {
                    likesListAdapter.setList(msg.records)
                    if (msg.records.isEmpty()) {
                        likesListAdapter.setEmptyView(getEmptyView(com.evtavo.baseres.R.string.liked_empty))
                    }
                }
                // Equal page number and page count, for example curPage 3 with pages 3, puts the
                // footer into its no-more-data state.
                if (curPage == msg.pages) binding?.srl?.finishLoadMoreWithNoMoreData()
            } else if(msg is HideLoading) {
                // The step back applies only while a load-more is in progress; a failed refresh
                // leaves curPage at 1.
                if (binding?.srl?.isLoading == true) curPage--
                finishLoad()
            }
        }

        binding?.apply {



        }

    }

    /**
     * Stops both indicators, since either kind of request can be answered here.
     */
    private fun finishLoad() {
        binding?.apply {
            srl.finishLoadMore()
            srl.finishRefresh()
        }
    }

    private fun initRv() {

        val mLinearLayoutManager = LinearLayoutManager(activity)

        likesListAdapter = LikesListAdapter()

        binding?.apply {


            rv.apply {
                layoutManager = mLinearLayoutManager
                adapter = likesListAdapter

            }


            srl.setOnRefreshListener(this@LikesListScene)

            srl.setOnLoadMoreListener(this@LikesListScene)

            // Starting a refresh on setup triggers onRefresh, which requests page 1.
            srl.autoRefresh()



        }

        // The avatar view has to be registered for child clicks, or onItemChildClick is not called
        // for it.
        likesListAdapter.addChildClickViewIds(R.id.iv_icon)
        likesListAdapter.setOnItemChildClickListener(object : OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {

                if (view.id == R.id.iv_icon) {
                    val item = adapter.data[position] as LikesListBean.Record
                    // With fewer than two avatars the tap opens that user's page; with two or more
                    // it opens the feed itself, like a row tap.
                    if (item.avatars.size < 2) {
                        jumpToMine("${item.userId}")
                    } else {
                        // fileType 1, 2 and 3 pick DynamicDetailsScene, DynamicVideoDetailsScene
                        // or DynamicRichEditorDetailsScene for the feed id; any other value does
                        // nothing.
                        when(item.fileType) {
                            1 -> pushScene(DynamicDetailsScene.newInstance(item.newsFeedId))
                            2 -> pushScene(DynamicVideoDetailsScene.newInstance(item.newsFeedId))
                            3 -> pushScene(DynamicRichEditorDetailsScene.newInstance(item.newsFeedId))
                        }
                    }

                }

            }

        })

        // A row tap uses the same fileType mapping as the avatar branch, with unknown types
        // ignored.
        likesListAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as LikesListBean.Record
            when(item.fileType) {
                1 -> pushScene(DynamicDetailsScene.newInstance(item.newsFeedId))
                2 -> pushScene(DynamicVideoDetailsScene.newInstance(item.newsFeedId))
                3 -> pushScene(DynamicRichEditorDetailsScene.newInstance(item.newsFeedId))
            }
        }


    }

    /**
     * Opens "b.bbs_mine_dynamic" with the id passed as the "userId" string.
     */
    private fun jumpToMine(userId: String) {
        val bundle = Bundle()
        bundle.putString("userId", userId)
        pushScene("b.bbs_mine_dynamic", bundle)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // curPage is advanced before the request and is stepped back on HideLoading when the load
        // fails, so the next load-more asks for the same page again.
        curPage ++
        mMessenger.input(GetLikes(curPage))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before the request so the callback treats the answer as page 1 and replaces the
        // list.
        curPage = 1
        mMessenger.input(GetLikes(curPage))
    }


}
