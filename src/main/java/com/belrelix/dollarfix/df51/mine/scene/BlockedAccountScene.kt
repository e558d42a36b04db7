/*
 * Shows a paged list of blocked accounts in a pull-to-refresh RecyclerView, where each row has an
 * unblock action and a tap that pushes the b.bbs_mine_dynamic scene with the account id. Refresh
 * and load-more send BlockedAccountList requests with a page number to MineMessenger. Its
 * BlockedAccountBean replies either replace or extend allData, which is then handed to the
 * adapter. Unblock taps send BlockFans to CustomerMessenger with the row position, and a
 * BlockFansStates reply removes the row at the position it carries. currentPage is shared by the
 * request and reply sides, so it must still hold the requested page when the reply arrives.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.BlockedAccountBean
import com.belrelix.dollarfix.df51.mine.bean.Record
import com.belrelix.dollarfix.df51.mine.databinding.LayoutBlockedAccountBinding
import com.belrelix.dollarfix.df51.mine.scene.message.BlockedAccountList
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.drake.brv.BindingAdapter
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.message.BlockFans
import com.example.home_bbs_module.message.BlockFansStates
import com.example.home_bbs_module.messenger.CustomerMessenger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading

class BlockedAccountScene : MvvmScene<LayoutBlockedAccountBinding>(), OnRefreshListener, OnLoadMoreListener {

    private lateinit var adapter: BindingAdapter
    /**
     * This is the same list object the adapter is given. It is first assigned by a page-1 reply,
     * which autoRefresh requests, so nothing may read it before that reply arrives.
     */
    private lateinit var allData: ArrayList<Record>
    private lateinit var customerMessenger: CustomerMessenger
    private var mineMessenger: MineMessenger? = null
    /**
     * This is the 1-based page of the latest request: onRefresh resets it to 1 and onLoadMore
     * raises it before sending.
     */
    private var currentPage = 1
    private var mPosition = -1

    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
        customerMessenger = getSceneScopeViewModel(CustomerMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_blocked_account)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = getString(com.evtavo.baseres.R.string.mine_block_list)
        binding?.let { binding ->
            binding.rvList.layoutManager = LinearLayoutManager(activity).apply {
                orientation = RecyclerView.VERTICAL
            }
            binding.rlRefresh.setOnRefreshListener(this@BlockedAccountScene)
            binding.rlRefresh.setOnLoadMoreListener(this@BlockedAccountScene)
            // autoRefresh calls onRefresh, so the first page-1 request goes out from here, before
            // the adapter below is built.
            binding.rlRefresh.autoRefresh()
            adapter = BindingAdapter().apply {
                addType<Record>(R.layout.item_blocked)
                onBind {
                    val data = getModel<Record>()
                    val tvUnblock = findView<TextView>(R.id.tv_unblock)
                    val nameText = findView<TextView>(R.id.tv_name)
                    nameText.text = data.name
                    if (!TextUtils.isEmpty(data.avatar)) {
                        Glide.with(requireSceneContext()).load(data.avatar)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(findView<ImageView>(R.id.iv_icon));
                    }
                    tvUnblock.setOnClickListener {
                        showLoading()
                        // The position is the adapter position at click time. The BlockFansStates
                        // handler in initEvent uses the position carried by the reply as the index
                        // to remove.
                        customerMessenger.input(
                            BlockFans(
                                toId = data.id,
                                block = true,
                                position = position
                            )
                        )
                    }

                    itemView.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putString("userId", data.id.toString())
                        pushScene("b.bbs_mine_dynamic",bundle)
                    }
                }
            }
            binding.slLayout.setEmptyLayout(com.evtavo.baisc.R.layout.empty_view)

            binding.rvList.adapter = adapter
        }
    }

    override fun initEvent() {
        super.initEvent()
        mineMessenger?.let { messenger ->
            messenger.output(this) {
                // This stops both indicators on every MineMessenger reply, whatever its type.
                finishRefreshAndLoadMore()
                when (it) {
                    is BlockedAccountBean -> {
                        finishRefreshAndLoadMore()
                        // Page 1 replaces the list with the reply's records, the same list object
                        // through the cast, and later pages append to it. For example, a refresh
                        // followed by two load-mores shows the records of pages 1, 2 and 3 in
                        // order.
                        if (currentPage > 1) {
                            allData.addAll(it.records)
                        } else {
                            allData = ArrayList()
                            allData = it.records as ArrayList<Record>
                        }
                        adapter.models = allData

                        if (allData.isEmpty()) {
                            binding?.slLayout?.showEmpty()
                        } else {
                            binding?.slLayout?.showContent()
                        }

                        // Once the requested page equals the reply's page count, load-more is
                        // closed off. With pages = 3, this happens on the reply to the second
                        // load-more.
                        if (currentPage == it.pages) {
                            binding?.rlRefresh?.finishLoadMoreWithNoMoreData()
                        }
                    }
                }
            }
        }
        customerMessenger.output(this) {
            when (it) {
                is BlockFansStates -> {
                    hideLoading()
                    // Removal is by index: the reply's position is applied to both allData and the
                    // adapter, and the empty layout appears when the last row goes.
                    allData.removeAt(it.position)
                    adapter.notifyItemRemoved(it.position)
                    if (allData.isEmpty()) {
                        binding?.slLayout?.showEmpty()
                    }
                }

                is HideLoading -> {

                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        mineMessenger?.input(BlockedAccountList(currentPage))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request goes out, so the reply handler sees currentPage >
        // 1 and appends instead of replacing.
        mineMessenger?.input(BlockedAccountList(++currentPage))
    }

    fun finishRefreshAndLoadMore() {
        binding?.let {
            it.rlRefresh.finishRefresh()
            it.rlRefresh.finishLoadMore()
        }
    }
}
