package com.belrelix.dollarfix.df51.mine.scene

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.belrelix.dollarfix.basic.dialog.OnActionListener
import com.belrelix.dollarfix.df51.mine.R
import com.belrelix.dollarfix.df51.mine.bean.FollowUserRecord
import com.belrelix.dollarfix.df51.mine.bean.MineFollowUserInfoBean
import com.belrelix.dollarfix.df51.mine.bean.PushUserInfoBean
import com.belrelix.dollarfix.df51.mine.databinding.LayoutMineFollowBinding
import com.belrelix.dollarfix.df51.mine.scene.message.CancelFollow
import com.belrelix.dollarfix.df51.mine.scene.message.ClickFollow
import com.belrelix.dollarfix.df51.mine.scene.message.GetFollowUserInfo
import com.belrelix.dollarfix.df51.mine.scene.message.GetPushUserInfo
import com.belrelix.dollarfix.df51.mine.scene.messenger.MineMessenger
import com.drake.brv.BindingAdapter
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.utils.NumberUtils
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading

/**
 * List of followed users; when the own list is empty, recommended users are shown instead.
 */
class MineFollowingScene :
    MvvmScene<LayoutMineFollowBinding>(), OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Holds the most recent followed-users response. It is replaced on each
     * MineFollowUserInfoBean, and its records are merged into allData.
     */
    private lateinit var mineFollowUserInfoBean: MineFollowUserInfoBean
    /**
     * Drives rvFollowing. It shows the user's own follows or, in recommended mode, the users
     * followed from the recommended list during this scene.
     */
    private lateinit var adapter: BindingAdapter

    /**
     * Drives rvFollowing1, the recommended list. That list is made visible only when the own list
     * comes back empty for the current user with no search text.
     */
    private lateinit var pushUserInfoAdapter: BindingAdapter

    /**
     * This stays null until a non-empty page of followed users arrives, and is cleared again when
     * the own list comes back empty. The follow and unfollow handlers use that null state to
     * decide which list a click belongs to.
     */
    private var allData: ArrayList<FollowUserRecord>? = null
    /**
     * Pages of recommended users. It stays null until the first PushUserInfoBean arrives, and a
     * follow from that list removes the row from it by position.
     */
    private var allPushUserInfoData: ArrayList<FollowUserRecord>? = null

    /**
     * Collects users followed from the recommended list in this scene. In recommended mode it
     * becomes adapter's model list, and CancelFollow indexes into it whenever allData is null.
     */
    private var allDataPush: ArrayList<FollowUserRecord> = arrayListOf()
    /**
     * The follow-list page last requested. Refresh and search reset it to 1, and load-more raises
     * it before sending the request, so the response handler can compare it with the server's page
     * count.
     */
    private var currentPage = 1
    /**
     * The next recommended page to request. Page 1 and load-more advance it at different points,
     * as traced in onLoadMore.
     */
    private var pushUserInfoPage = 1
    /**
     * The pending debounced search task, kept so the next keystroke can cancel it before it runs.
     */
    private var runnable: Runnable? = null
    /**
     * The trimmed search text, sent with every follow-list request. Any non-empty value stops the
     * empty-list response from switching to recommended users.
     */
    private var searchKeyword: String = ""
    /**
     * "1" routes refresh and load-more to the follow list, and "2" routes them to recommended
     * users. This scene only ever assigns "2", which happens when the own list comes back empty.
     */
    private var type: String = "1"

    /**
     * Bound to the main looper, so the debounced search runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * The profile whose follows are listed. An empty value stands for the logged-in user.
     */
    private var userId: String = ""
    private var isSelf: Boolean = true
    override fun initViewModel() {
        // Scene-scoped messenger. Requests go in through input, and replies come back through
        // output in initEvent.
        mineMessenger = getSceneScopeViewModel(MineMessenger::class.java)
    }


    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        userId = bundle.getString("userId", "")
        // With no "userId" argument, userId is empty and isSelf is true. Passing the stored
        // user_id also gives true, while any other id gives false.
        isSelf = TextUtils.isEmpty(userId) || SPUtils.getInstance().getString("user_id") == userId
    }
    override fun getDataBindingConfig(): DataBindingConfig? {
        return DataBindingConfig(R.layout.layout_mine_follow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            // Every recommended row is bound as "Follow", because these are users not yet
            // followed. Tapping the button sends ClickFollow with the row's position and record,
            // so the reply can move that record into the top list.
            pushUserInfoAdapter = BindingAdapter().apply {
                addType<FollowUserRecord> { R.layout.item_following }
                onBind {
                    val data: FollowUserRecord = getModel()
                    val tvFollow = findView<TextView>(R.id.tv_follow)

                    findView<TextView>(R.id.tv_personnel_name).text = data.name
                    // Counts are shown as raw numbers here, whereas the own-list adapter passes
                    // them through NumberUtils.amountConversion.
                    findView<TextView>(R.id.tv_tv_personnel_dynamic).text =
                        resources.getString(com.evtavo.baseres.R.string.dynamic) +
                                " ${data.newsTotal} | " +
                                resources.getString(com.evtavo.baseres.R.string.follower) +
                                " ${data.fansTotal}"
                    // The avatar load is skipped when the URL is empty, and loaded avatars are
                    // cropped to a circle.
                    if (!TextUtils.isEmpty(data.avatar)) {
                        Glide.with(requireSceneContext())
                            .load(data.avatar)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(
                                findView<ImageView>(R.id.iv_personnel_icon)
                            )
                    }
                    tvFollow.text = "Follow"
                    tvFollow.setTextColor(resources.getColor(com.evtavo.baisc.R.color.black))
                    tvFollow.background =
                        resources.getDrawable(com.evtavo.baseres.R.drawable.shape_btn_bg_main)
                    tvFollow.setOnClickListener {
                        this@MineFollowingScene.showLoading()
                        // The position is the bound row's adapter position, which the ClickFollow
                        // handler uses to remove that row from allPushUserInfoData.
                        mineMessenger?.input(ClickFollow(data.id, position, data))
                    }
                    // Tapping anywhere else on the row opens that user's dynamic scene, passing
                    // their id as userId.
                    itemView.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putString("userId", data.id.toString())
                        pushScene(
                            "b.bbs_mine_dynamic",
                            bundle
                        )
                    }
                }
            }

            // Own-follow rows reflect isFollow on the button and hide the button on the logged-in
            // user's own row.
            adapter = BindingAdapter().apply {
                addType<FollowUserRecord> { R.layout.item_following }
                onBind {
                    val data: FollowUserRecord = getModel()
                    val tvFollow = findView<TextView>(R.id.tv_follow)

                    findView<TextView>(R.id.tv_personnel_name).text = data.name
                    findView<TextView>(R.id.tv_tv_personnel_dynamic).text =
                        resources.getString(com.evtavo.baseres.R.string.dynamic) +
                                " ${
                                    NumberUtils.amountConversion(
                                        data.newsTotal
                                    )
                                } | " +
                                resources.getString(com.evtavo.baseres.R.string.follower) +
                                " ${
                                    NumberUtils.amountConversion(
                                        data.fansTotal
                                    )
                                }"
                    if (!TextUtils.isEmpty(data.avatar)) {
                        Glide.with(requireSceneContext())
                            .load(data.avatar)
                            .apply(RequestOptions.bitmapTransform(CircleCrop()))
                            .into(
                                findView<ImageView>(R.id.iv_personnel_icon)
                            )
                    }
                    // The row id is compared as a string with the stored user_id, so users cannot
                    // follow themselves from the list.
                    if (data.id.toString() == SPUtils.getInstance().getString("user_id")) {
                        tvFollow.visibility = View.GONE
                    } else {
                        tvFollow.visibility = View.VISIBLE
                    }
                    // isFollow picks both the label and the background. Each branch sets all three
                    // properties, because recycled rows keep whatever the previous binding set.
                    if (data.isFollow) {
                        tvFollow.text = "Following"
                        tvFollow.setTextColor(resources.getColor(com.evtavo.baisc.R.color.black))
                        tvFollow.background =
                            resources.getDrawable(com.evtavo.baseres.R.drawable.shape_btn_bg_e1e3e6)
                    } else {
                        tvFollow.text = "Follow"
                        tvFollow.setTextColor(resources.getColor(com.evtavo.baisc.R.color.black))
                        tvFollow.background =
                            resources.getDrawable(com.evtavo.baseres.R.drawable.shape_btn_bg_main)
                    }
                    tvFollow.setOnClickListener {
                        // Unfollowing asks for confirmation first, while following is sent at
                        // once. The loading indicator stays up until the messenger replies with
                        // ClickFollow, CancelFollow or HideLoading.
                        if (data.isFollow) {
                            this@MineFollowingScene.showXpopupIsDestroyOnDismiss(
                                CenterCustomDialog(this@MineFollowingScene.requireActivity())
                                    .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                    .setMsg(com.evtavo.baseres.R.string.follow_cancel)
                                    .setOnActionListener(object : OnActionListener {
                                        // Only the confirm action sends CancelFollow, so
                                        // dismissing the dialog changes nothing.
                                        override fun onOk(v: BasePopupView) {
                                            this@MineFollowingScene.showLoading()
                                            mineMessenger?.input(
                                                CancelFollow(
                                                    data.id, position
                                                )
                                            )
                                        }
                                    }),
                                false
                            )
                        } else {
                            this@MineFollowingScene.showLoading()
                            mineMessenger?.input(ClickFollow(data.id, position, data))
                        }
                    }
                    itemView.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putString("userId", data.id.toString())
                        pushScene(
                            "b.bbs_mine_dynamic",
                            bundle
                        )
                    }
                }
            }

            it.rvFollowing.layoutManager = LinearLayoutManager(activity).apply {
                orientation = RecyclerView.VERTICAL
            }
            // The top list shows own follows; the list below shows recommendations.
            it.rvFollowing.adapter = adapter

            it.rvFollowing1.layoutManager = LinearLayoutManager(activity).apply {
                orientation = RecyclerView.VERTICAL
            }
            it.rvFollowing1.adapter = pushUserInfoAdapter

            it.rlRefresh.setOnRefreshListener(this)
            it.rlRefresh.setOnLoadMoreListener(this)
            // autoRefresh calls onRefresh, which sends the first request for page 1 of the follow
            // list.
            it.rlRefresh.autoRefresh()

            it.etSearchInfo.addTextChangedListener(object :
                android.text.TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                // Debounce the search so a request is sent only after typing pauses
                override fun afterTextChanged(s: Editable?) {
                    // For example, typing "abc" with gaps under 1000 ms cancels the first two
                    // tasks. A single request for "abc" is then sent 1000 ms after the last key.
                    runnable?.let {
                        handler.removeCallbacks(it)
                    }
                    runnable = Runnable {
                        val keyword = s.toString().trim()
                        searchKeyword = keyword
                        // A new search always restarts from page 1, so later load-more calls
                        // continue from the filtered results.
                        currentPage = 1
                        mineMessenger?.input(GetFollowUserInfo(1, keyword, userId = userId))
                    }
                    handler.postDelayed(runnable!!, 1000)
                }
            })

            // slLayout shows this empty view when a search or another user's list returns nothing.
            it.slLayout.setEmptyLayout(com.evtavo.baisc.R.layout.empty_view1)
        }
    }

    override fun initData() {
        super.initData()
        toolbar.title = getString(com.evtavo.baseres.R.string.mine_following)
    }

    override fun initEvent() {
        super.initEvent()
        // Every messenger reply arrives here, and its runtime type chooses the branch.
        mineMessenger?.output(this) {
            when (it) {
                is MineFollowUserInfoBean -> {
                    // Both spinners are stopped first, whichever gesture started the request.
                    finishRefreshAndLoadMore()
                    binding?.slLayoutFollowing?.showContent()
                    binding?.slLayout?.showContent()
                    mineFollowUserInfoBean = it
                    if (it.records.isNotEmpty()) {
                        // Page 2 and later append to allData, while page 1 replaces it with the
                        // response's list.
                        if (currentPage > 1) {
                            allData!!.addAll(mineFollowUserInfoBean.records)
                        } else {
                            allData = ArrayList()
                            allData = mineFollowUserInfoBean.records as ArrayList<FollowUserRecord>
                        }
                        adapter.setModels(allData!!)


                        // For example, with pages = 3, load-more reaches currentPage 3 and further
                        // loading is turned off.
                        if (currentPage == it.pages) {
                            binding?.rlRefresh?.finishLoadMoreWithNoMoreData()
                        }

                        // Once the own list has entries, the recommended section is hidden.
                        binding?.apply {
                            tvRecommendedText.visibility = View.GONE
                            rvFollowing1.visibility = View.GONE
                        }
                    } else {
                        // An empty own list with no search switches to recommended mode. type
                        // becomes "2" so refresh and load-more fetch recommendations, and allData
                        // becomes null so follow clicks take the recommended branch. Otherwise the
                        // plain empty view is shown.
                        if (isSelf && searchKeyword.isEmpty()) {
                            type = "2"
                            allData = null
                            mineMessenger?.input(GetPushUserInfo(pushUserInfoPage))
                            binding?.apply {
                                tvRecommendedText.visibility = View.VISIBLE
                                rvFollowing1.visibility = View.VISIBLE
                                slLayoutFollowing.setEmptyLayout(com.evtavo.baisc.R.layout.empty_view1)
                                slLayoutFollowing.showEmpty()
                            }
                        } else {
                            binding?.slLayout?.showEmpty()
                        }
                    }
                }

                is PushUserInfoBean -> {
                    finishRefreshAndLoadMore()
                    // Page 1 replaces the list and moves the counter to 2. Later pages append, and
                    // onLoadMore advances the counter for them.
                    if (pushUserInfoPage > 1) {
                        allPushUserInfoData!!.addAll(it.records)
                    } else {
                        allPushUserInfoData = ArrayList()
                        allPushUserInfoData = it.records as ArrayList<FollowUserRecord>
                        pushUserInfoPage++
                    }
                    pushUserInfoAdapter.setModels(allPushUserInfoData!!)
                    // This compares the next-page counter with the server's page count. For
                    // example, with pages = 3 it becomes true once page 3 has arrived and the
                    // counter reads 4.
                    if (pushUserInfoPage > it.pages) {
                        binding?.rlRefresh?.finishLoadMoreWithNoMoreData()
                    }
                }

                is ClickFollow -> {
                    // A null allData means the user's own follows came back empty or never
                    // arrived. In that case the clicked row came from the recommended list.
                    if (allData != null) {
                        // A follow from the own list sets the flag and adds one follower.
                        // Rebinding then shows "Following" with a count one higher.
                        allData!![it.position].isFollow = true
                        allData!![it.position].fansTotal = allData!![it.position].fansTotal + 1
                        adapter.notifyItemChanged(it.position)
                    } else {
                        // A follow from the recommendations moves the record into allDataPush,
                        // which becomes the top list. The row then appears under following and is
                        // removed from the recommended list at the same position.
                        it.data.isFollow = true
                        allDataPush.add(it.data)
                        adapter.setModels(allDataPush)
                        binding?.slLayoutFollowing?.showContent()
                        allPushUserInfoData?.removeAt(it.position)
                        pushUserInfoAdapter.notifyItemRemoved(it.position)
                    }
                    this@MineFollowingScene.hideLoading()

                }

                is CancelFollow -> {
                    // The position indexes whichever list the top adapter is showing, allData or
                    // allDataPush. The row stays in place, now showing "Follow" with one follower
                    // fewer.
                    if (allData != null) {
                        allData!![it.position].isFollow = false
                        allData!![it.position].fansTotal = allData!![it.position].fansTotal - 1
                    } else {
                        allDataPush[it.position].isFollow = false
                        allDataPush[it.position].fansTotal = allDataPush[it.position].fansTotal - 1
                    }
                    adapter.notifyItemChanged(it.position)
                    this@MineFollowingScene.hideLoading()

                }

                is HideLoading -> {
                    // The messenger sends this when a request ends without data to apply.
                    this@MineFollowingScene.hideLoading()
                }

                else -> {
                    // Any other reply stops load-more and marks that there is no more data.
                    binding?.rlRefresh?.finishLoadMoreWithNoMoreData()
                }
            }

        }
    }


    /**
     * In recommended mode a refresh resets pushUserInfoPage to 1 and asks for that page again.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (type == "2") {
            pushUserInfoPage = 1
            mineMessenger?.input(GetPushUserInfo(pushUserInfoPage))
        } else {
            currentPage = 1
            mineMessenger?.input(GetFollowUserInfo(1, searchKeyword, userId = userId))
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Recommended load-more requests the counter and then raises it, while the follow list
        // raises currentPage and then requests. For example, after the first recommended page the
        // counter is 2, so load-more requests page 2 and leaves 3.
        if (type == "2") {
            mineMessenger?.input(GetPushUserInfo(pushUserInfoPage))
            pushUserInfoPage++
        } else {
            currentPage++
            mineMessenger?.input(GetFollowUserInfo(currentPage, searchKeyword, userId = userId))
        }

    }

    /**
     * finish refresh and load more
     */
    fun finishRefreshAndLoadMore() {
        // Both are finished, since either a pull-to-refresh or a load-more may be waiting on this
        // reply.
        binding?.apply {
            rlRefresh.finishRefresh()
            rlRefresh.finishLoadMore()
        }
    }

    /**
     * Null until initViewModel runs. Every call goes through ?., so requests made before then are
     * skipped.
     */
    var mineMessenger: MineMessenger? = null

}
