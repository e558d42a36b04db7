/*
 * Shows a paged, pull-to-refresh list of the user's posts in a two-column staggered grid, fed by
 * MineMessenger. Refresh resets currentPage to 1 and requests page 1, while load-more increments
 * it and requests the next page. Each MineDynamicListBean from the messenger then stops both
 * indicators. It replaces or appends records depending on currentPage and flags the end when
 * currentPage reaches the reported page count. The "id" argument only decides whether a
 * placeholder record is inserted at position 0, which the click handler opens as the drafts
 * screen.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.BindingAdapter
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.MineDynamicListBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineDynamicListBinding
import com.belrelix.dollarfix.df51.mine.scene.adapter.MineDynamicAdapter
import com.belrelix.dollarfix.df51.mine.scene.message.GetDynamicList
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

class MineDynamicListScene : MvvmScene<LayoutMineDynamicListBinding>(),
    OnRefreshListener, OnLoadMoreListener {
    companion object {
        /**
         * onViewCreated reads "id" with !!, so the scene needs arguments holding that key, as this
         * factory sets.
         */
        fun newInstance(id: Int): MineDynamicListScene {
            val mineDynamicListScene = MineDynamicListScene()
            val bundle = Bundle()
            bundle.putInt("id", id)
            mineDynamicListScene.arguments = bundle
            return mineDynamicListScene
        }

    }

    private lateinit var dynamicAdapter: MineDynamicAdapter
    private var adapter: BindingAdapter? = null


    private var mineMessenger: MineMessenger? = null

    /**
     * Page last requested; the output handler reads it to choose between replacing and appending.
     */
    private var currentPage = 1
    /**
     * Value 1 makes the first page start with the drafts entry.
     */
    private var id = 1


    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }


    override fun getDataBindingConfig(): DataBindingConfig {

        return DataBindingConfig(R.layout.layout_mine_dynamic_list)
    }

    override fun isFitsSystemWindows(): Boolean {
        return false
    }

    override fun isShowToolbar(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        id = arguments?.getInt("id")!!

        binding?.run {
            smRl.setOnRefreshListener(this@MineDynamicListScene)
            smRl.setOnLoadMoreListener(this@MineDynamicListScene)
            // Triggers onRefresh, which requests page 1; this is what starts the first load.
            smRl?.autoRefresh()

            dynamicAdapter = MineDynamicAdapter(0)

            val staggeredGridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            staggeredGridLayoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            rv.setHasFixedSize(true)
            rv.animation = null
            rv.layoutManager = staggeredGridLayoutManager
            rv.adapter = dynamicAdapter
            // Only position 0 is handled, matching the placeholder inserted at index 0 when id is
            // 1.
            dynamicAdapter.setOnItemClickListener { adapter, view, position ->
                when(position){
                    0 ->{
                        pushScene(MineDraftsScene())
                    }
                }

            }


        }


    }

    override fun initData() {
        super.initData()

    }

    override fun initEvent() {
        super.initEvent()
        mineMessenger?.output(this) {
            // Results of any other type are ignored here.
            if (it is MineDynamicListBean) {
                finishRefreshAndLoadMore()


                // Pages after the first are appended; page 1 replaces the whole list, so a refresh
                // drops earlier pages.
                if (currentPage > 1) {
                    dynamicAdapter.addData(it.records)
                } else {
                    dynamicAdapter.setList(it.records)
                    // the first list shows the drafts entry as its leading item
                    if(id == 1) {
                        // The empty record at index 0 shifts every fetched post down one position.
                        dynamicAdapter.addData(0,MineDynamicListBean.MineDynamicRecord())
                    }


                }

                // pages is the total from the response; with pages 3, the second load-more sets
                // currentPage to 3 and shows the no-more-data footer.
                if (currentPage == it.pages) {
                    binding?.smRl?.finishLoadMoreWithNoMoreData()
                }
            }

        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        mineMessenger?.input(GetDynamicList(1))


    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request so the response handler sees the page it belongs to.
        currentPage += 1
        mineMessenger?.input(GetDynamicList(currentPage))
    }


    fun finishRefreshAndLoadMore() {
        // binding can be null once the view is gone, so the refresh layout is left alone then.
        if (binding != null) {
            binding?.smRl?.finishRefresh()
            binding?.smRl?.finishLoadMore()
        }
    }

}
