/*
 * Shows a paged list of system notification messages, with pull-to-refresh and load-more.
 * onViewCreated builds the list adapter and starts an automatic refresh. onRefresh and onLoadMore
 * send a page request to the messenger view model, and the output callback registered in initEvent
 * receives SystemMsgEx results. The shared currentPage decides whether those results replace or
 * extend allData, and whether the no-more-data footer is shown. Tapping a row pushes a detail
 * scene with that record's rich content.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belrelix.dollarfix.df51.mine.bean.MsgRecord
import com.belrelix.dollarfix.df51.mine.bean.SystemMsgEx
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineSystemMsgBinding
import com.belrelix.dollarfix.df51.mine.scene.message.GetSystemMsgPage
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.drake.brv.BindingAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

class MineSystemMsgScene : MvvmScene<LayoutMineSystemMsgBinding>(), OnRefreshListener, OnLoadMoreListener {
    private lateinit var adapter: BindingAdapter
    private var mineMessenger: MineMessenger? = null
    /**
     * Page number of the most recent request, starting at 1; onRefresh and onLoadMore set it, and
     * the result handler reads it to decide between replacing and appending.
     */
    private var currentPage = 1
    /**
     * Records currently shown in the list; first assigned when a page-1 response arrives.
     */
    private lateinit var allData:ArrayList<MsgRecord>
    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }
    override fun getDataBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(com.belrelix.dollarfix.df51.mine.R.layout.layout_mine_system_msg)
    }
    override fun initData() {
        super.initData()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = this.resources.getString(com.evtavo.baseres.R.string.system_notification)
        getBinding()?.run {
            adapter = BindingAdapter().apply {
                addType<MsgRecord>(com.evtavo.home_bbs.R.layout.item_system_notification)
                // Each bind loads the record's image into the row with Glide and sets its title
                // and subtitle; the click listener captures this row's model.
                onBind {
                    val model = getModel<MsgRecord>()
                    val imageView = findView<ImageView>(com.evtavo.home_bbs.R.id.iv_image)
                    imageView.isVisible =true
                    Glide.with(requireSceneContext())
                        .load(model.imgUrl).into(imageView)
                    findView<TextView>(com.evtavo.home_bbs.R.id.tv_msg_title).text = model.title
                    findView<TextView>(com.evtavo.home_bbs.R.id.tv_msg_content).text = model.subTitle
                    itemView.setOnClickListener {
                        pushScene(MineSystemMsgDetailScene.newInstance(model.contentDetailRich))
                    }
                }
            }
            rvList.layoutManager = LinearLayoutManager(requireActivity()).apply {
                orientation = RecyclerView.VERTICAL
            }
            rvList.adapter = adapter
            slLayout.setEmptyLayout(com.evtavo.baisc.R.layout.empty_view)


            rlRefresh.setOnRefreshListener(this@MineSystemMsgScene)
            rlRefresh.setOnLoadMoreListener(this@MineSystemMsgScene)
            // autoRefresh calls onRefresh, so the first page request goes out as soon as the view
            // is created.
            rlRefresh.autoRefresh()
        }
    }
    override fun initEvent() {
        super.initEvent()
        mineMessenger?.run {
            // Only SystemMsgEx results are handled; both indicators are stopped first, since
            // either a refresh or a load-more may have started the request.
            output(this@MineSystemMsgScene) {
                if (it is SystemMsgEx) {
                    finishRefreshAndLoadMore()
                    // A currentPage above 1 means the response came from load-more, so its records
                    // are appended; otherwise page 1's records replace the list.
                    if (currentPage > 1) {
                        allData?.addAll(it.records)
                    } else {
                        allData = ArrayList()
                        allData = it.records as ArrayList<MsgRecord>
                    }
                    allData?.let {
                        adapter.setModels(it)
                    }
                    // The empty state follows the combined list, so an empty later page does not
                    // hide rows already loaded.
                    if (allData.isEmpty()){
                        getBinding()?.run {
                            slLayout?.showEmpty()
                        }
                    } else {
                        getBinding()?.run {
                            slLayout?.showContent()
                        }
                    }
                    getBinding()?.run {
                        // When the requested page equals the reported page count, as with page 3
                        // of 3, load-more ends with the no-more-data footer.
                        if (currentPage == it.pages){
                            rlRefresh.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            }
        }
    }
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts from page 1, and the handler then replaces the list rather
        // than appending.
        currentPage = 1
        mineMessenger?.input(GetSystemMsgPage(currentPage))
    }
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request, so the handler sees the page that is being
        // loaded.
        currentPage++
        mineMessenger?.input(GetSystemMsgPage(currentPage))
    }

    /**
     * Called on every result so that the spinner which started the request, pull-down or
     * load-more, is ended.
     */
    fun finishRefreshAndLoadMore() {
        getBinding()?.run {
            rlRefresh.finishRefresh()
            rlRefresh.finishLoadMore()
        }
    }
}
