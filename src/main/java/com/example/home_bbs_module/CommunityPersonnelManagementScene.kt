/*
 * Shows a paged, searchable list of a community's users and lets each row be acted on through a
 * popup menu. The id, name and state arguments are read in onViewCreated. List requests go to
 * CommunalMessenger as GetCommunityUsersDetail, and replies come back through the observer in
 * initEvent, which replaces or extends allData and switches between the empty and content views.
 * Refresh, load-more and search all set currentPage before sending a request, because the reply
 * handler reads it to choose between replacing and appending.
 */
package com.example.home_bbs_module

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bytedance.scene.ktx.requireNavigationScene
import com.drake.brv.BindingAdapter
import com.example.home_bbs_module.bean.CommunityPersionnelBean
import com.example.home_bbs_module.bean.CommunityPersionnelRecord
import com.example.home_bbs_module.bean.SaveCreateDynamicBean
import com.example.home_bbs_module.message.GetCommunityUsersDetail
import com.example.home_bbs_module.message.OperationUser
import com.example.home_bbs_module.messenger.CommunalMessenger
import com.example.home_bbs_module.utils.NumberUtils
import com.example.home_bbs_module.widget.PersonnelOperationDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutCommunityPersonnelBinding
import com.evtavo.toolbar.bar.CommonBtn

/**
 * The scene is its own refresh and load-more listener for rlRefresh.
 */
class CommunityPersonnelManagementScene : MvvmScene<LayoutCommunityPersonnelBinding>(),
    OnRefreshListener, OnLoadMoreListener {

    private lateinit var communalMessenger : CommunalMessenger
    // 由人员操作弹窗设置，为 3 时操作完成后返回首页
    var operatorType : Int =0

    /**
     * Filled from arguments in onViewCreated; id goes into every list and operation request, and
     * name into every list request.
     */
    var id: Int = 0
    private var name: String = ""
    var state = -1
    private lateinit var adapter: BindingAdapter
    /**
     * Loaded rows in page order. The positions carried by OperationUser replies index into this
     * list.
     */
    private lateinit var allData : ArrayList<CommunityPersionnelRecord>
    /**
     * One-based page number of the latest list request.
     */
    private var currentPage = 1
    /**
     * Pending search request, kept so that the next text change can cancel it.
     */
    private var runnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Packs the values under the keys "id", "name" and "state" that onViewCreated reads back, and
     * returns a fresh scene; the receiver itself is not changed.
     */
    fun newInstance(id: Int, name: String,state : Int): CommunityPersonnelManagementScene {
        val scene = CommunityPersonnelManagementScene()
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putString("name", name)
        bundle.putInt("state", state)
        scene.arguments = bundle
        return scene
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These lines throw if arguments are null. A missing "name" also throws, while a missing
        // "id" reads as 0 and a missing "state" as -1.
        id = arguments?.getInt("id")!!
        name = arguments?.getString("name")!!
        state = arguments?.getInt("state", -1)!!

        toolbar.setTitle("Community User")
        // Tag 100 is matched in onCommonClick to open the blocked-users scene.
        toolbar.addRightBtns(CommonBtn(com.evtavo.baseres.R.drawable.icon_block, tag = 100))

        binding?.run {
            adapter = BindingAdapter().apply {
                addType<CommunityPersionnelRecord>(R.layout.item_community_personnel)
                onBind {
                    val dataItem =  getModel<CommunityPersionnelRecord>()
                    val ivMore = findView<ImageView>(R.id.iv_more)
                    findView<TextView>(R.id.tv_personnel_name).text = dataItem?.name
                    // Builds a line such as "dynamic N | follower M" from the string resources,
                    // with both counts formatted by NumberUtils.amountConversion.
                    findView<TextView>(R.id.tv_tv_personnel_dynamic).text = resources.getString(
                        com.evtavo.baseres.R.string.dynamic) + " ${NumberUtils.amountConversion(dataItem.newsTotal)} | " +
                            resources.getString(com.evtavo.baseres.R.string.follower)+ " ${NumberUtils.amountConversion(dataItem.fansTotal)}"
                    // The avatar is loaded and cropped to a circle only when its URL is non-empty.
                    if (!TextUtils.isEmpty(dataItem?.avatar)){
                        Glide.with(requireSceneContext()).load(dataItem?.avatar).apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(findView<ImageView>(R.id.iv_personnel_icon))
                    }
                    ivMore.setOnClickListener {
                        val list = mutableListOf(
                            "Remove",
                            "Transfer Creator",
                            "Block"
                        )
                        // The callback stores the chosen type before sending, so the OperationUser
                        // reply handler can check it. modelPosition travels with the request so
                        // the reply removes the same row.
                        val dialog = PersonnelOperationDialog(requireActivity(),list) { type ->
                            operatorType = type
                            communalMessenger.input(OperationUser(id, dataItem.userId, type, modelPosition))
                        }
                        XPopup.Builder(requireActivity())
                            .atView(ivMore)
                            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                            .asCustom(dialog)
                            .show()
                    }

                }
            }
            rvList.layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            rvList.adapter = adapter
            rlRefresh.setOnRefreshListener(this@CommunityPersonnelManagementScene)
            rlRefresh.setOnLoadMoreListener(this@CommunityPersonnelManagementScene)
            // autoRefresh runs onRefresh, which requests page 1 with the current search text.
            binding?.rlRefresh?.autoRefresh()

            binding?.etSearchInfo?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Each text change cancels the pending runnable and schedules a new one 1000 ms
                // later. A page-1 search is sent only after the text has stayed unchanged for one
                // second, and it uses the text at that moment.
                override fun afterTextChanged(s: Editable?) {
                    runnable?.let { handler.removeCallbacks(it) }
                    runnable = Runnable {
                        val keyword = s.toString().trim()
                        currentPage = 1
                        communalMessenger.input(GetCommunityUsersDetail(id, name, current = 1, keyword = keyword))
                    }
                    runnable?.let { handler.postDelayed(it, 1000) }
                }
            })
            //无数据时
            binding?.slLayout?.setEmptyLayout(R.layout.community_personnel_manager_empty)

        }
    }

    override fun initViewModel() {
        communalMessenger = getSceneScopeViewModel(CommunalMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_community_personnel)
    }

    override fun initData() {
        super.initData()
        // Requests page 1 through the messenger when the scene's data setup runs.
        communalMessenger.input(GetCommunityUsersDetail(id, name, 1))
    }

    override fun initEvent() {
        super.initEvent()
        // Replies are observed with this scene as the owner.
        communalMessenger.output(this) {
            when (it) {
                is CommunityPersionnelBean ->{
                    // Both indicators are stopped on every list reply, whichever one started the
                    // request.
                    finishRefreshAndLoadMore()
                    // Example: after onLoadMore raises currentPage to 2, the records are appended;
                    // after a refresh or a search resets it to 1, the list is replaced.
                    if (currentPage > 1){
                        allData.addAll(it.records)
                    }else{
                        allData = ArrayList()
                        allData = it.records as ArrayList<CommunityPersionnelRecord>
                    }
                    adapter.models = allData
                    if (allData.isEmpty()){
                        binding?.slLayout?.showEmpty()
                    }else{
                        binding?.slLayout?.showContent()
                    }
                    // When the page just loaded equals the total page count, for example page 3 of
                    // 3, load-more ends with the no-more-data state.
                    if (currentPage == it.pages){
                        binding?.rlRefresh?.finishLoadMoreWithNoMoreData()
                    }
                }
                is OperationUser ->{
                    // The position is the row's modelPosition sent with the request. The row is
                    // removed from both the backing list and the adapter.
                    allData.removeAt(it.position)
                    adapter.notifyItemRemoved(it.position)

                    if (operatorType == 3){
                        // After returning to the root, posts a SaveCreateDynamicBean built with
                        // empty lists.
                        requireNavigationScene().popToRoot()
                        postEvent(SaveCreateDynamicBean(null, null, null, ArrayList(), ArrayList(), ArrayList(), ArrayList(), false, 0L, 1))
                    }
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh restarts at page 1 but keeps the search box text, so pulling down preserves the
        // current filter.
        currentPage = 1
        val keyword = binding?.etSearchInfo?.text?.toString()?.trim().orEmpty()
        communalMessenger.input(GetCommunityUsersDetail(id, name, current = currentPage, keyword = keyword))
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is incremented before the request, so the reply is appended to the rows
        // already loaded.
        currentPage += 1
        val keyword = binding?.etSearchInfo?.text?.toString()?.trim().orEmpty()
        communalMessenger.input(GetCommunityUsersDetail(id, name, current = currentPage, keyword = keyword))
    }

    /**
     * 完成刷新和加载更多
     */
    fun finishRefreshAndLoadMore() {
        // Called from the list-reply handler so that neither spinner is left running.
        binding?.run {
            rlRefresh.finishRefresh()
            rlRefresh.finishLoadMore()
        }
    }

    override fun onCommonClick(res: Int, btn: CommonBtn) {
        // Any button other than tag 100, including back, goes to onToolbarBack.
        if (btn.tag == 100){
            val bundle = Bundle()
            bundle.putInt("id", id)
            bundle.putString("name", name)
            pushScene(CommunityBlockPersionnelScene::class.java, bundle)
        }else{
            onToolbarBack()
        }

    }
}
