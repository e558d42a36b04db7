/*
 * Shows a paginated list of blocked users for the block given by id and name, with
 * pull-to-refresh, load-more, a debounced search box and an unblock action on each row. Every
 * request goes into CommunalMessenger through input, and the results come back through the output
 * observer registered in initEvent, which updates allData and the adapter. All request paths share
 * currentPage and searchKeyWord. Each response is read against currentPage as it stands when the
 * response arrives, which decides whether the page replaces or extends the list.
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
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.drake.brv.BindingAdapter
import com.example.home_bbs_module.bean.CommunityPersionnelBean
import com.example.home_bbs_module.bean.CommunityPersionnelRecord
import com.example.home_bbs_module.message.GetCommunityUsersDetail
import com.example.home_bbs_module.message.OperationUser
import com.example.home_bbs_module.messenger.CommunalMessenger
import com.example.home_bbs_module.utils.NumberUtils
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutCommunityBlockListBinding

class CommunityBlockPersionnelScene :
    MvvmScene<LayoutCommunityBlockListBinding>(), OnRefreshListener,
    OnLoadMoreListener {

    private lateinit var communalMessenger: CommunalMessenger

    /**
     * Page number of the most recent request, starting at 1; initEvent compares it with 1 to
     * choose between replacing and appending the list.
     */
    private var currentPage = 1

    /**
     * Assigned only when a response arrives with currentPage at 1, so appending a later page or
     * removing a row assumes a page-1 response has already arrived.
     */
    private lateinit var allData: ArrayList<CommunityPersionnelRecord>

    private lateinit var adapter: BindingAdapter

    private var name = ""

    private var searchKeyWord = ""

    private var id = 0

    /**
     * Holds the pending search so the next text change can cancel it before scheduling a new one.
     */
    private var runnable: Runnable? = null

    /**
     * Bound to the main looper, so the delayed search runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Is an instance method that builds a separate scene; onViewCreated reads both keys back with
     * !!, so a scene created without this bundle fails there.
     */
    fun newInstance(id: Int, name: String): CommunityBlockPersionnelScene {
        val scene = CommunityBlockPersionnelScene()
        val bundle = Bundle()
        bundle.putInt("id", id)
        bundle.putString("name", name)
        scene.setArguments(bundle)
        return scene
    }


    override fun initViewModel() {
        communalMessenger = getSceneScopeViewModel(CommunalMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {

        return DataBindingConfig(R.layout.layout_community_block_list)
    }

    /**
     * Resets to page 1 and re-requests with the current search keyword, so the response replaces
     * the whole list.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        communalMessenger.input(
            GetCommunityUsersDetail(
                id,
                name,
                currentPage,
                state = 2,
                keyWord = searchKeyWord
            )
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is incremented before the request, so after pages 1 and 2 have loaded this asks
        // for page 3, and the response is appended.
        currentPage++
        communalMessenger.input(
            GetCommunityUsersDetail(
                id,
                name,
                currentPage,
                state = 2,
                keyWord = searchKeyWord
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if the arguments or the "id" key are missing, which is why scenes should be
        // created through newInstance.
        id = arguments?.getInt("id")!!
        name = arguments?.getString("name")!!
        toolbar.setTitle("Blocked users")
        getBinding()?.apply {
            adapter = BindingAdapter().apply {
                addType<CommunityPersionnelRecord>(R.layout.item_community_block_list)
                onBind {

                    val data = getModel<CommunityPersionnelRecord>()
                    findView<TextView>(R.id.tv_personnel_name).text = data.name
                    // Builds the line as the dynamic label, the converted news total, " | ", the
                    // follower label and the converted fans total.
                    findView<TextView>(R.id.tv_tv_personnel_dynamic).text =
                        resources.getString(com.evtavo.baseres.R.string.dynamic) + " " + NumberUtils.amountConversion(
                            data.newsTotal
                        ) + " | " + resources.getString(com.evtavo.baseres.R.string.follower) + " " + NumberUtils.amountConversion(
                            data.fansTotal
                        )
                    // The avatar is loaded only when its string is non-null and non-empty, cropped
                    // to a circle.
                    if (!TextUtils.isEmpty(data.avatar)) {
                        Glide.with(requireSceneContext())
                            .load(data.avatar)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(findView<ImageView>(R.id.iv_personnel_icon))
                    }
                    findView<TextView>(R.id.tv_unlock).setOnClickListener {
                        showXpopup(
                            CenterCustomDialog(requireActivity())
                                .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                .setMsg("Confirm removing user ${data.name} from blacklist?")
                                .setOnActionListener(object :
                                    OnActionListener {
                                    override fun onActionCallback(
                                        isLeft: Boolean,
                                        isDismiss: Boolean
                                    ) {
                                        // Only the right-hand button confirms. The request carries
                                        // the row's modelPosition, which comes back in
                                        // OperationUser and names the row to remove.
                                        if (!isLeft) {
                                            communalMessenger.input(
                                                OperationUser(
                                                    data.userId,
                                                    2,
                                                    modelPosition
                                                )
                                            )
                                        }
                                    }
                                }), false
                        )

                    }
                }
            }
            // Shows the rows in a vertical list.
            rvList.layoutManager = LinearLayoutManager(activity).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            rvList.adapter = adapter

            rlRefresh.setOnRefreshListener(this@CommunityBlockPersionnelScene)
            rlRefresh.setOnLoadMoreListener(this@CommunityBlockPersionnelScene)
            // Starts a refresh at once, which calls onRefresh and loads page 1.
            rlRefresh.autoRefresh()
            etSearchInfo.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Search is sent one second after the last text change
                override fun afterTextChanged(s: Editable?) {
                    // Debounce: each keystroke cancels the pending search, so typing "a" then "b"
                    // within a second sends only one request, for "ab", one second after the last
                    // change.
                    if (runnable != null) {
                        handler.removeCallbacks(runnable!!)
                    }
                    runnable = Runnable {
                        // The page is reset so the search result replaces the current list instead
                        // of being appended.
                        currentPage = 1
                        // The keyword is trimmed and kept, so later refreshes and load-more
                        // requests keep the same filter.
                        searchKeyWord = s.toString().trim()
                        communalMessenger.input(
                            GetCommunityUsersDetail(
                                id,
                                name,
                                1,
                                state = 2,
                                keyWord = searchKeyWord
                            )
                        )
                    }
                    handler.postDelayed(runnable!!, 1000L)
                }
            })

            // The empty layout is registered here; initEvent switches between it and the content.
            slLayout.setEmptyLayout(com.evtavo.baisc.R.layout.empty_view)
        }
    }
    /**
     * Requests page 1 with no keyword.
     */
    override fun initData() {
        super.initData()
        communalMessenger.input(
            GetCommunityUsersDetail(
                id,
                name,
                1,
                state = 2
            )
        )
    }

    /**
     * Both finish calls are made because a response does not say whether a refresh or a load-more
     * started it.
     */
    fun finishRefreshAndLoadMore() {
        getBinding()?.apply {
            rlRefresh.finishRefresh()
            rlRefresh.finishLoadMore()
        }
    }

    override fun initEvent() {
        super.initEvent()
        communalMessenger.output(this) {
            when (it) {
                is CommunityPersionnelBean -> {

                    // Stops the refresh or load-more indicator before the list is updated.
                    finishRefreshAndLoadMore()
                    // Page 1 replaces allData and later pages extend it. A later page assumes
                    // records is not null, because of the !!.
                    if (currentPage > 1) {
                        allData.addAll(it.records!!)
                    } else {
                        allData = ArrayList()
                        // The cast succeeds only if records is already an ArrayList, and the
                        // adapter then works on that same list object.
                        allData = it.records as ArrayList<CommunityPersionnelRecord>
                    }
                    adapter.models = allData
                    // The empty layout is shown when the list becomes empty, and the content is
                    // shown again when data returns.
                    if (allData.isEmpty() == true) {
                        getBinding()?.apply {
                            slLayout?.showEmpty()
                        }
                    } else {
                        getBinding()?.apply {
                            slLayout?.showContent()
                        }
                    }
                    // When the current page equals the total page count, for example page 3 of 3,
                    // further load-more is disabled.
                    if (currentPage == it.pages) {
                        getBinding()?.rlRefresh?.finishLoadMoreWithNoMoreData()
                    }
                }
                is OperationUser -> {
                    // Removes by the position captured when the dialog was confirmed, so the list
                    // must not have been reloaded or shifted between the request and its response.
                    allData.removeAt(it.position)
                    adapter.notifyItemRemoved(it.position)
                    if (allData.isEmpty() == true) {
                        getBinding()?.apply {
                            slLayout?.showEmpty()
                        }
                    }
                }
            }

        }
    }
}
