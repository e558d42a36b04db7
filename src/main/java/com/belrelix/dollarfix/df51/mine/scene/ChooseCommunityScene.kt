/*
 * Shows a paged, vertically scrolling list of communities that the user can join or leave, then
 * exits through a skip button or a next button. Requests go into the scene-scoped MineMessenger
 * through input, and results come back through the output callback registered in initEvent. A
 * PushCommunityBean either replaces or extends allData, depending on currentPage. JoinCommunity
 * and SecedeCommunity echoes flip one record's join flag and redraw only that row. Page 1 is
 * requested in initData, and each load-more gesture requests the next page.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bytedance.scene.ktx.requireNavigationScene
import com.belrelix.dollarfix.basic.event.constate.CommonEvent
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.MineCommunityRecord
import com.belrelix.dollarfix.df51.mine.bean.PushCommunityBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutChooseCommunityBinding
import com.belrelix.dollarfix.df51.mine.scene.message.GetPushCommunityInfo
import com.belrelix.dollarfix.df51.mine.scene.message.JoinCommunity
import com.belrelix.dollarfix.df51.mine.scene.message.SecedeCommunity
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.drake.brv.BindingAdapter
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.utils.NumberUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.toolbar.bar.CommonBtn

class ChooseCommunityScene: MvvmScene<LayoutChooseCommunityBinding>(), OnLoadMoreListener {
    private var mineMessenger: MineMessenger? = null
    /**
     * Page number of the latest request. It starts at 1 and is only ever incremented. A response
     * is treated as page 1 or as an appended page based on this value, not on anything in the
     * response.
     */
    private var currentPage = 1
    /**
     * Created when the first page arrives. Row positions carried by join and leave results index
     * into this list, so it must stay in the same order as the adapter's models.
     */
    private lateinit var allData : ArrayList<MineCommunityRecord>
    private lateinit var adapter: BindingAdapter

    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_choose_community)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.isNeedback(false)
        // Adds a right-hand toolbar button whose tag is the mine_skip string id; onCommonClick
        // matches on that tag.
        toolbar.addRightBtns(CommonBtn(0, com.evtavo.baseres.R.string.mine_skip, 0, null, com.evtavo.baseres.R.string.mine_skip, 0))
        binding?.let {
            adapter = BindingAdapter().apply {
                addType<MineCommunityRecord>(R.layout.item_mine_community)
                onBind {
                    val data = getModel<MineCommunityRecord>()
                    findView<TextView>(R.id.tv_name).text = data.name
                    val icon = findView<ImageView>(R.id.iv_icon)
                    val name = findView<TextView>(R.id.tv_name)
                    val brief = findView<TextView>(R.id.tv_brief)
                    val newsTotal = findView<TextView>(R.id.tv_news_total)
                    val join = findView<TextView>(R.id.tv_join)
                    val item = findView<RelativeLayout>(R.id.item_community)

                    // Loads the icon through Glide, cropped to a circle.
                    Glide.with(context).load(data.iconUrl).apply(RequestOptions.bitmapTransform(CircleCrop())).into(icon)

                    name.text = data.name

                    brief.text = data.brief
                    // Builds "<users>  <members label>  ·  <news>  <dynamic label>", with each
                    // count formatted by NumberUtils.amountConversion.
                    newsTotal.text = NumberUtils.amountConversion(data.userTotal) + "  " + resources.getString(com.evtavo.baseres.R.string.members) + "  \u00b7  " + NumberUtils.amountConversion(data.newsTotal) + "  "+ resources.getString(com.evtavo.baseres.R.string.dynamic)

                    // Both branches set the text, colour and background, so a recycled row keeps
                    // nothing from the item it showed before.
                    if (data.join) {
                        join.text = "Joined"
                        join.setTextColor(Color.BLACK)
                        join.background = requireSceneContext().getDrawable(com.evtavo.baseres.R.drawable.shape_btn_bg_e1e3e6)
                    } else {
                        join.text = "Join"
                        join.setTextColor(Color.BLACK)
                        join.background = requireSceneContext().getDrawable(com.evtavo.baseres.R.drawable.shape_btn_bg_main)
                    }

                    join.setOnClickListener {
                        if (!data.join) {
                            // The click only sends the request with the row's bind-time position.
                            // The flag and the row are updated later, when the messenger echoes
                            // the message back to initEvent.
                            mineMessenger?.input(JoinCommunity(data.id, position))
                        } else {
                            mineMessenger?.input(SecedeCommunity(data.id, position))
                        }
                    }

                }
            }
            val layoutManager = LinearLayoutManager(activity).apply {
                orientation = RecyclerView.VERTICAL
            }
            it.rv.layoutManager = layoutManager
            it.rv.adapter = adapter
            // Only load-more is wired here; no refresh listener is set, so page 1 is loaded once,
            // from initData.
            it.rlRefresh.setOnLoadMoreListener(this)
            it.createCommunalNext.setOnClickListener {
                // Posts MINE_REFRESH, pops to the root scene, then posts an empty
                // SaveCreateDynamicBean whose last argument is 1. The toolbar skip button runs the
                // same sequence.
                postEvent(CommonEvent.MINE_REFRESH)
                requireNavigationScene().popToRoot()
                postEvent(SaveCreateDynamicBean(arrayListOf(), "", "", ArrayList(), ArrayList(), ArrayList(), ArrayList(), false, 0L, 1))
            }
        }
    }

    /**
     * Empty, so the toolbar back action does nothing; the back button is also hidden in
     * onViewCreated.
     */
    override fun onToolbarBack() {
    }

    override fun onCommonClick(res: Int, btn: CommonBtn) {
        super.onCommonClick(res, btn)
        // Dispatches on the button tag assigned in onViewCreated.
        when (btn.tag) {
            com.evtavo.baseres.R.string.mine_skip -> {
                postEvent(CommonEvent.MINE_REFRESH)
                requireNavigationScene().popToRoot()
                postEvent(SaveCreateDynamicBean(arrayListOf(), "", "", ArrayList(), ArrayList(), ArrayList(), ArrayList(), false, 0L, 1))
            }
        }
    }

    override fun initData() {
        super.initData()
        // Requests page 1, which matches the starting value of currentPage.
        mineMessenger?.input(GetPushCommunityInfo(1))

    }

    override fun initEvent() {
        super.initEvent()
        // Registers this scene to receive every message the messenger emits, both page data and
        // join or leave echoes.
        mineMessenger?.output(this) {
            when(it) {
                is PushCommunityBean -> {
                    // Stops the load-more spinner for every page result, including page 1, where
                    // no spinner was running.
                    finishRefreshAndLoadMore()
                    // Example: after two load-more calls currentPage is 3, so page 3's records are
                    // appended. While currentPage is 1, the list is rebuilt from scratch.
                    if (currentPage > 1) {
                        allData.addAll(it.records)
                    } else {
                        allData = ArrayList<MineCommunityRecord>().apply {
                            addAll(it.records)
                        }
                    }
                    adapter.models = allData

                    // Example: with pages = 3, the footer switches to no-more-data once page 3 has
                    // been shown, and load-more stops firing.
                    if (currentPage == it.pages) {
                        binding?.rlRefresh?.finishLoadMoreWithNoMoreData()
                    }

                }

                is JoinCommunity -> {
                    // The position comes from the echoed message, and only that row is rebound.
                    allData[it.position].join = true
                    adapter.notifyItemChanged(it.position)
                }

                is SecedeCommunity -> {
                    allData[it.position].join = false
                    adapter.notifyItemChanged(it.position)
                }
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advances the page before requesting it, so the response handler sees currentPage > 1 and
        // appends.
        currentPage++
        mineMessenger?.input(GetPushCommunityInfo(currentPage))
    }

    /**
     * Ends the load-more animation on the refresh layout, if the binding still exists.
     */
    fun finishRefreshAndLoadMore() {
        binding?.also {
            it.rlRefresh.finishLoadMore()
        }
    }

}
