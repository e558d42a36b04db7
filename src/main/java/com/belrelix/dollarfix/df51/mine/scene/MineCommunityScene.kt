/*
 * Shows the communities the signed-in user follows in a paged, pull-to-refresh list, and falls
 * back to a list of recommended communities when the first page of followed ones comes back empty.
 * Requests go out through the scene-scoped MineMessenger as message objects, and initEvent handles
 * whatever the messenger outputs by runtime type, updating one of the two adapters. The type field
 * decides which list load-more pages through. currentPage and pushCurrentPage are set before each
 * request so the response handler can tell whether to replace the list or append to it. A search
 * box re-queries the followed list after typing pauses.
 */
package com.belrelix.dollarfix.df51.mine.scene

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.MineCommunity
import com.belrelix.dollarfix.df51.mine.bean.MineCommunityBean
import com.belrelix.dollarfix.df51.mine.bean.MineCommunityRecord
import com.belrelix.dollarfix.df51.mine.bean.PushCommunityBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineCommunityBinding
import com.belrelix.dollarfix.df51.mine.scene.message.GetMyFocosCommunity
import com.belrelix.dollarfix.df51.mine.scene.message.GetPushCommunityInfo
import com.belrelix.dollarfix.df51.mine.scene.message.JoinCommunity
import com.belrelix.dollarfix.df51.mine.scene.message.SecedeCommunity
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.drake.brv.BindingAdapter
import com.example.home_bbs_module.CommunityManagerScene
import com.example.home_bbs_module.CreateCommunalScene
import com.example.home_bbs_module.utils.NumberUtils
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene

class MineCommunityScene : MvvmScene<LayoutMineCommunityBinding>() , OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Stays null until initViewModel runs, and every use goes through ?., so a message sent before
     * then is silently dropped.
     */
    private var mineMessenger: MineMessenger? = null

    override fun initViewModel() {
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }

    /**
     * Backs rvCommunity, the followed list. It can bind two row types: community records and the
     * create-community row.
     */
    private lateinit var communityAdapter: BindingAdapter
    /**
     * Backs rvRecommended. Each row's join button sends JoinCommunity with that row's position in
     * this adapter.
     */
    private lateinit var pushCommunityAdapter: BindingAdapter
    /**
     * Holds the last followed-list response; its pages value is compared with currentPage to
     * detect the last page.
     */
    private lateinit var mineFollowUserInfoBean: MineCommunityBean
    /**
     * Page of the followed list last requested. A value of 1 makes the response replace allData,
     * and anything higher makes it append.
     */
    private var currentPage = 1
    private var pushCurrentPage = 1
    /**
     * First assigned by a non-empty followed response. Whether it is initialized decides, in
     * initEvent, whether joins and leaves act on it or on tempJoinData.
     */
    private lateinit var allData: ArrayList<MineCommunityRecord>
    /**
     * Collects communities joined from the recommended list while allData has never been set, and
     * serves as communityAdapter's models in that state.
     */
    private var tempJoinData = ArrayList<MineCommunityRecord>()
    /**
     * Models of the recommended list, replaced on page 1 and extended on later pages. A join
     * removes its row from here by position.
     */
    private lateinit var allPushUserInfoData: ArrayList<MineCommunityRecord>
    /**
     * "1" while the followed list has results, "2" after an empty first page. onLoadMore reads it
     * to pick which request to send.
     */
    private var type = "1"

    /**
     * Runs on the main looper, so the debounced search posts its request from the UI thread.
     * runnable keeps the pending task so the next edit can cancel it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var runnable: Runnable? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_mine_community)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar.title = resources.getString(com.evtavo.baseres.R.string.mine_community)

        binding?.apply {
            // Binds a recommended community row: icon, name, brief, counts and a join button whose
            // look depends on ownership and membership.
            pushCommunityAdapter = BindingAdapter().apply {
                addType<MineCommunityRecord>(R.layout.item_mine_community)
                onBind {
                    val data = getModel<MineCommunityRecord>()
                    itemView.findViewById<TextView>(R.id.tv_name).text = data.name
                    val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)
                    val tvName = itemView.findViewById<TextView>(R.id.tv_name)
                    val tvBrief = itemView.findViewById<TextView>(R.id.tv_brief)
                    val tvNewsTotal = itemView.findViewById<TextView>(R.id.tv_news_total)
                    val tvJoin = itemView.findViewById<TextView>(R.id.tv_join)
                    val itemCommunity = itemView.findViewById<RelativeLayout>(R.id.item_community)
                    // Glide loads the icon with a circle-crop transform into the row's ImageView.
                    Glide.with(context).load(data.iconUrl)
                        .apply(RequestOptions.bitmapTransform(CircleCrop()))
                        .into(ivIcon)
                    tvName.text = data.name
                    tvBrief.text = data.brief

                    // Both counts go through NumberUtils.amountConversion. This row uses literal
                    // English labels, while the followed-list row takes "members" from a string
                    // resource.
                    tvNewsTotal.text = "${NumberUtils.amountConversion(data.userTotal)}  members  ·  ${
                        NumberUtils.amountConversion(data.newsTotal)
                    }  posts"
                    // The creator check comes first, so a community the user created shows the
                    // joined style even when data.join is false.
                    when {
                        SPUtils.getInstance().getString("user_id") == data.createId.toString() -> {
                            tvJoin.text = getString(com.evtavo.baseres.R.string.mine_joined)
                            tvJoin.setTextColor(Color.BLACK)
                            tvJoin.background =
                                requireSceneContext().getDrawable(com.evtavo.home_bbs.R.drawable.shape_dynamic_is_follow)
                        }

                        data.join -> {
                            tvJoin.text = getString(com.evtavo.baseres.R.string.mine_joined)
                            tvJoin.setTextColor(Color.BLACK)
                            tvJoin.background =
                                requireSceneContext().getDrawable(com.evtavo.home_bbs.R.drawable.shape_dynamic_is_follow)
                        }
                        else -> {

                            tvJoin.text = getString(com.evtavo.baseres.R.string.mine_join)
                            tvJoin.setTextColor(Color.BLACK)
                            tvJoin.background =
                                requireSceneContext().getDrawable(com.evtavo.home_bbs.R.drawable.shape_dynamic_follow)
                        }
                    }
                    // The creator opens the management scene instead of joining. Anyone else sends
                    // JoinCommunity with the record and the position captured at bind time.
                    tvJoin.setOnClickListener {
                        if (SPUtils.getInstance().getString("user_id") == data.createId.toString()) {
                            pushScene(CommunityManagerScene.newInstance(data.id,0,0L,data.createId.toString()))
                        }else{
                            mineMessenger?.input(JoinCommunity(data.id, position, data))
                        }

                    }
                    // A tap anywhere on the row opens CommunityManagerScene for that community,
                    // whatever its join state.
                    itemView.setOnClickListener {
                        pushScene(CommunityManagerScene.newInstance(data.id,0,0L,data.createId.toString()))
                    }
                }
            }
            // Rows are bound per layout. item_mine_community rows take MineCommunityRecord models,
            // and item_create_community rows take MineCommunity models.
            communityAdapter = BindingAdapter().apply {
                    addType<MineCommunityRecord>(R.layout.item_mine_community)
                    addType<MineCommunity>(com.evtavo.home_bbs.R.layout.item_create_community)
                    onBind {
                        // The adapter sets itemViewType to the layout id registered by addType, so
                        // the branches below match on layout resources.
                        when (itemViewType) {
                            R.layout.item_mine_community -> {
                                val data = getModel<MineCommunityRecord>()
                                itemView.findViewById<TextView>(R.id.tv_name).text = data.name
                                val ivIcon = itemView.findViewById<ImageView>(R.id.iv_icon)
                                val tvName = itemView.findViewById<TextView>(R.id.tv_name)
                                val tvBrief = itemView.findViewById<TextView>(R.id.tv_brief)
                                val tvNewsTotal = itemView.findViewById<TextView>(R.id.tv_news_total)
                                val tvJoin = itemView.findViewById<TextView>(R.id.tv_join)
                                val itemCommunity = itemView.findViewById<RelativeLayout>(R.id.item_community)
                                Glide.with(context).load(data.iconUrl)
                                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                                    .into(ivIcon)
                                tvName.text = data.name
                                tvBrief.text = data.brief

                                tvNewsTotal.text = "${NumberUtils.amountConversion(data.userTotal)}  ${resources.getString(com.evtavo.baseres.R.string.members)}  ·  ${
                                    NumberUtils.amountConversion(data.newsTotal)
                                }  Dynamic"

                                when {
                                    SPUtils.getInstance().getString("user_id") == data.createId.toString() -> {
                                        tvJoin.text = getString(com.evtavo.baseres.R.string.mine_joined)
                                        tvJoin.setTextColor(Color.BLACK)
                                        tvJoin.background =
                                            requireSceneContext().getDrawable(com.evtavo.home_bbs.R.drawable.shape_dynamic_is_follow)
                                    }

                                    data.join -> {
                                        tvJoin.text = getString(com.evtavo.baseres.R.string.mine_joined)
                                        tvJoin.setTextColor(Color.BLACK)
                                        tvJoin.background =
                                            requireSceneContext().getDrawable(com.evtavo.home_bbs.R.drawable.shape_dynamic_is_follow)
                                    }
                                    else -> {

                                        tvJoin.text = getString(com.evtavo.baseres.R.string.mine_join)
                                        tvJoin.setTextColor(Color.BLACK)
                                        tvJoin.background =
                                            requireSceneContext().getDrawable(com.evtavo.home_bbs.R.drawable.shape_dynamic_follow)
                                    }
                                }
                                // In the followed list this button leaves the community. The
                                // creator only gets a tip dialog with a single OK button, and
                                // anyone else sends SecedeCommunity with the row position.
                                tvJoin.setOnClickListener {
                                    if (SPUtils.getInstance().getString("user_id") == data.createId.toString()) {
                                        showXpopup(
                                            CenterCustomDialog(requireActivity())
                                                .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                                .setMsg(getString(com.evtavo.baseres.R.string.community_manager_joined))
                                                .setCancelVisible(false)
                                                .setOnActionListener(object : OnActionListener {
                                                    override fun onOk(v: BasePopupView) {
                                                        v.dismiss()
                                                    }
                                                }),
                                            false
                                        )
                                    }else{
                                        mineMessenger?.input(SecedeCommunity(data.id, position))
                                    }
                                }
                                itemView.setOnClickListener {
                                    pushScene(CommunityManagerScene.newInstance(data.id,0,0L,data.createId.toString()))
                                }

                            }
                            com.evtavo.home_bbs.R.layout.item_create_community -> {
                                // Creating a community needs a logged-in user. Otherwise the scene
                                // routes to "m.Login".
                                itemView.setOnClickListener {
                                    if (checkIsLogin()) {
                                        pushScene(CreateCommunalScene())
                                    } else {
                                        pushScene("m.Login")
                                    }
                                }
                            }
                        }
                    }
                }

            rvCommunity.layoutManager =
                LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.VERTICAL }
            rvCommunity.adapter = communityAdapter

            rvRecommended.layoutManager =
                LinearLayoutManager(activity).apply { orientation = LinearLayoutManager.VERTICAL }
            rvRecommended.adapter = pushCommunityAdapter
            // The scene itself handles refresh and load-more. autoRefresh fires onRefresh, which
            // sends the first followed-list request, so the initial load starts here.
            rlRefresh.setOnRefreshListener(this@MineCommunityScene)
            rlRefresh.setOnLoadMoreListener(this@MineCommunityScene)
            rlRefresh.autoRefresh()

            // Only afterTextChanged does any work; the other two callbacks are empty.
            etSearchInfo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Cancelling the pending task keeps only the last edit. If "ab" then "abc" are
                    // typed within one second, the "ab" query never runs and only "abc" is sent.
                    runnable?.also {
                        handler.removeCallbacks(it)
                    }
                    // Debounce the search until typing pauses for a second
                    runnable = Runnable {
                        val name = s.toString().trim()
                        // A search always starts from page 1, and currentPage is reset with it so
                        // that the results replace the list.
                        currentPage = 1
                        // The search sends page 1. Later load-more and refresh requests read the
                        // field again, so the filter carries through paging.
                        mineMessenger?.input(GetMyFocosCommunity(1, name))
                    }
                    handler.postDelayed(runnable!!, 1000)
                }
            })
        }

    }

    /**
     * Does nothing beyond the base class. The first load comes from autoRefresh in onViewCreated.
     */
    override fun initData() {
        super.initData()
    }

    override fun initEvent() {
        // One callback serves every message type. The branches below are chosen by the runtime
        // class of the output.
        mineMessenger?.output(this) {
            if (it is MineCommunityBean) {
                // Stops whichever spinner, refresh or load-more, started this request.
                finishRefreshAndLoadMore()
                // Content is shown first. The empty-result branch then swaps in the empty layout.
                binding?.slLayoutCommunity?.showContent()
                mineFollowUserInfoBean = it
                // An empty first page switches the scene into recommended mode ("2"). From then
                // on, load-more pages through recommended communities, not followed ones. A
                // non-empty result switches type back to "1".
                if (mineFollowUserInfoBean.records.isEmpty() && currentPage == 1) {
                    type = "2"
                    // The recommended list restarts from page 1 every time the followed list's
                    // first page is empty, so its models are replaced rather than appended.
                    pushCurrentPage = 1
                    mineMessenger?.input(GetPushCommunityInfo(pushCurrentPage))
                    binding?.apply {
                        tvRecommended.visibility = View.VISIBLE
                        rvRecommended.visibility = View.VISIBLE
                        slLayoutCommunity.setEmptyLayout(com.evtavo.baisc.R.layout.empty_view2)
                        slLayoutCommunity.showEmpty()
                    }
                } else {
                    type = "1"
                    // Page 1 replaces the list and later pages append. With pages = 3, the
                    // responses for pages 1, 2 and 3 leave all three pages in allData.
                    if (currentPage > 1) {
                        allData.addAll(mineFollowUserInfoBean.records)
                    } else {
                        allData = ArrayList()
                        allData = mineFollowUserInfoBean.records as ArrayList<MineCommunityRecord>
                    }
                    communityAdapter.models = allData
                    binding?.apply {
                        // The end is detected by equality with pages. For example, with pages = 3,
                        // the third page turns off further loading.
                        if (currentPage == mineFollowUserInfoBean.pages) {
                            rlRefresh.finishRefreshWithNoMoreData()
                            rlRefresh.finishLoadMoreWithNoMoreData()
                        }
                        rvCommunity.visibility = View.VISIBLE
                        tvRecommended.visibility = View.GONE
                        rvRecommended.visibility = View.GONE
                    }
                }


            } else if (it is PushCommunityBean) {
                finishRefreshAndLoadMore()
                // onLoadMore raises pushCurrentPage before each request, and the no-more-data
                // check compares against that page.
                if (pushCurrentPage > 1) {
                    // Appends the page that onLoadMore asked for; page 1 replaces the list
                    // instead.
                    allPushUserInfoData.addAll(it.records)
                } else {
                    allPushUserInfoData = ArrayList()
                    allPushUserInfoData = it.records as ArrayList<MineCommunityRecord>
                }
                pushCommunityAdapter.models = allPushUserInfoData
                // Only load-more is marked finished here. The refresh state of the recommended
                // list is not touched.
                if (pushCurrentPage == it.pages) {
                    binding?.apply {
                        rlRefresh.finishLoadMoreWithNoMoreData()
                    }

                }
            }else if (it is SecedeCommunity){
                // Position arrives as the adapter position. No header row sits in front of the
                // models, since nothing in this class calls addCreateCommunityHeader, so the
                // position is used as the list index directly.
                if(::allData.isInitialized)allData.removeAt(it.position) else{
                    // Runs when allData was never set: a community joined from the recommended
                    // list and then left. An emptied list shows the empty state again.
                    tempJoinData.removeAt(it.position)
                    if(tempJoinData.isEmpty()) binding?.slLayoutCommunity?.showEmpty()
                }
                // The notification uses the same adapter position as the index that was removed.
                communityAdapter.notifyItemRemoved(it.position)

            }else if (it is JoinCommunity){
                // Picks the followed list's backing list. allData if a non-empty page has ever
                // arrived, otherwise tempJoinData becomes the adapter's models.
                if(::allData.isInitialized){
                    // Position here is the row in the recommended adapter, so the joined record
                    // itself is marked and added to allData, the followed list.
                    it.data.join = true
                    // The member count is raised locally so the moved row shows the new total
                    // without a refetch. For example, 41 becomes 42.
                    it.data.userTotal = it.data.userTotal+1
                    allData.add(it.data)
                    communityAdapter.models = allData
                    binding?.slLayoutCommunity?.showContent()
                }else{
                    it.data.join = true
                    // Same local update as the other branch, but stored in tempJoinData because
                    // allData has not been created yet.
                    it.data.userTotal = it.data.userTotal+1
                    tempJoinData.add(it.data)
                    communityAdapter.models = tempJoinData
                    binding?.slLayoutCommunity?.showContent()
                }
                // Position is the recommended-row index captured when the row was bound.
                // notifyDataSetChanged rebinds every row, so the remaining click handlers capture
                // their new positions.
                allPushUserInfoData.removeAt(it.position)
                pushCommunityAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Adds a MineCommunity model as a header, which binds to the create-community layout in
     * communityAdapter.
     */
    private fun addCreateCommunityHeader() {
        communityAdapter.addHeader(MineCommunity())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-to-refresh always re-fetches the followed list. If it comes back empty, the
        // response handler shows recommended communities again from page 1.
        // The page is reset before the request so that the response handler replaces the list
        // instead of appending to it.
        currentPage = 1
        // Keeps the current search text so a refresh stays filtered. orEmpty sends a blank query
        // when the binding or text is null.
        mineMessenger?.input(GetMyFocosCommunity(1, binding?.etSearchInfo?.text?.toString()?.trim().orEmpty()))
    }

    /**
     * Load-more follows the list currently in use. The page counter is raised before sending, so
     * each response handler sees the page it asked for.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (type == "2") {
            ++pushCurrentPage
            mineMessenger?.input(GetPushCommunityInfo(pushCurrentPage))
        } else {
            ++currentPage
            mineMessenger?.input(GetMyFocosCommunity(currentPage, binding?.etSearchInfo?.text?.toString()?.trim().orEmpty()))
        }
    }

    /**
     * Called at the start of each list response so that neither spinner keeps running after data
     * arrives.
     */
    fun finishRefreshAndLoadMore() {
        binding?.apply {
            rlRefresh.finishRefresh()
            rlRefresh.finishLoadMore()
        }
    }
}
