/*
 * Shows a paged list of a user's followers, fetched through CustomerMessenger with a smart refresh
 * layout, plus an optional name search that waits for typing to pause. The bundle arguments set
 * the title, whose followers are asked for and whether the viewer is looking at their own list.
 * Refresh, load-more and search all send GetNewFollowers and share curPage and searchName; the
 * reply appends rows or replaces the list depending on curPage. Tapping a row's more icon stores
 * clickPosition and opens a popup whose follow, remove and block choices go through confirm
 * dialogs or DynamicMessenger, and the replies that come back later change the row at that stored
 * position.
 */
package com.example.home_bbs_module

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SPUtils
import com.example.home_bbs_module.adapter.NewFollowersAdapter
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.NewFollowersBean
import com.example.home_bbs_module.message.BlockFansStates
import com.example.home_bbs_module.message.ClickFollow
import com.example.home_bbs_module.message.FollowState
import com.example.home_bbs_module.message.GetNewFollowers
import com.example.home_bbs_module.message.RemoveFansFollowersStates
import com.example.home_bbs_module.messenger.CustomerMessenger
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.widget.NewFollowersAttachPopup
import com.belrelix.dollarfix.basic.dialog.CenterCustomDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baisc.utils.showLoading
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutLikesListBinding

/**
 * Registers itself as both the refresh and the load-more listener, so both paging gestures end up
 * in onRefresh and onLoadMore at the bottom.
 */
class NewFollowersScene : MvvmScene<LayoutLikesListBinding>(), OnLoadMoreListener, OnRefreshListener {
    private lateinit var newFollowersAdapter: NewFollowersAdapter
    lateinit var newFollowersAttachPopup: NewFollowersAttachPopup
    /**
     * Zero keeps the new-follow title with no search bar; any other value shows the search bar and
     * the follower title.
     */
    private var type = 0
    /**
     * Sent as followUserId in every list request; it is empty when the bundle carries no userId.
     */
    private var userId = ""
    /**
     * Page 1 means the next list reply replaces the rows, and any higher page appends them.
     * Refresh and search reset it, load-more raises it and a failed load-more steps it back.
     */
    private var curPage = 1
    /**
     * Picks the empty-list text and is handed to the adapter.
     */
    private var isSelf = true
    lateinit var mMessenger: CustomerMessenger

    lateinit var dynamicMessenger: DynamicMessenger
    /**
     * Set on each more-icon tap; the follow, remove and block replies that arrive later all act on
     * this index, so a newer tap changes which row they touch.
     */
    private var clickPosition = -1
    /**
     * Holds the pending search so each new keystroke can cancel the one before it.
     */
    private var runnable: Runnable? = null
    /**
     * The last search text actually sent; refresh and load-more reuse it.
     */
    private var searchName = ""
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(CustomerMessenger::class.java)
        dynamicMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_likes_list)
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        type = bundle.getInt("type", 0)
        userId = bundle.getString("userId", "")
        // No userId argument, or one equal to the stored user_id, counts as the viewer's own list;
        // any other id counts as someone else's.
        isSelf =
            TextUtils.isEmpty(userId) || SPUtils.getInstance().getString("user_id") == userId
    }

    override fun initData() {
        super.initData()
        if (type == 0) {
            toolbar.title = resources.getString(com.evtavo.baseres.R.string.new_follow)
        } else {
            toolbar.title = getString(com.evtavo.baseres.R.string.mine_follower)
            binding?.run {
                rlSearch.visibility = View.VISIBLE
                etSearchInfo.addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                    }

                    override fun afterTextChanged(p0: Editable?) {
                        if (runnable != null) {
                            handler.removeCallbacks(runnable as Runnable)
                        }
                        // Debounce the search so the request is sent once typing pauses
                        runnable = Runnable {
                            // The text is read when the delay ends, not when the key was pressed,
                            // and trimming turns spaces-only input into an empty name.
                            val name = p0.toString().trim()
                            searchName = name
                            // Going back to page 1 makes the search reply replace the list instead
                            // of appending to it.
                            curPage = 1
                            mMessenger.input(
                                GetNewFollowers(
                                    1,
                                    name = name,
                                    followUserId = userId
                                )
                            )
                        }
                        // Typing "a" and then "b" within a second sends one request, for "ab", a
                        // second after the "b".
                        handler.postDelayed(runnable as Runnable, 1000)
                    }
                })
            }
        }
        // Creates the adapter that both output handlers below use, and its autoRefresh sends the
        // first page request.
        initRv()

        dynamicMessenger.output(this) {
            when (it) {
                is FollowState -> {
                    // Marks the row at the stored clickPosition as followed or unfollowed, and
                    // only does so while the view binding exists.
                    if (it.suc && binding != null) {
                        (newFollowersAdapter.data[clickPosition] as NewFollowersBean.Record).isFollow =
                            it.isFollow
                        newFollowersAdapter.notifyItemChanged(clickPosition)
                    }
                }
                is HideLoading -> {
                    hideLoading()
                }
            }
        }

        mMessenger.output(this) {
            // Every reply from this messenger clears the loading indicator first, whatever its
            // type.
            hideLoading()
            when (it) {
                is NewFollowersBean -> {
                    // Ends both animations, because the reply does not say whether a refresh or a
                    // load-more asked for it.
                    finishLoad()
                    // A refresh reply arrives with curPage 1 and replaces the rows; after one
                    // load-more curPage is 2 and the rows are appended.
                    if (curPage > 1) {
                        newFollowersAdapter.addData(it.records)
                    } else {
                        newFollowersAdapter.setList(it.records)
                        // The empty view is set only when the first page comes back empty, and its
                        // text depends on isSelf.
                        if (it.records.isEmpty()) {
                            if (isSelf) {
                                newFollowersAdapter.setEmptyView(
                                    getEmptyView(
                                        com.evtavo.baseres.R.string.no_followers_yet
                                    )
                                )
                            } else {
                                newFollowersAdapter.setEmptyView(
                                    getEmptyView(
                                        com.evtavo.baseres.R.string.no_followers_yet_use
                                    )
                                )
                            }
                        }
                    }
                    // With pages = 3, the reply to the second load-more (curPage 3) turns off
                    // further loading.
                    if (curPage == it.pages) {
                        binding?.srl?.finishLoadMoreWithNoMoreData()
                    }
                }
                // 移除粉丝关注
                is RemoveFansFollowersStates -> {
                    // Drops the row the popup was opened on.
                    newFollowersAdapter.removeAt(clickPosition)
                }
                // 反向屏蔽
                is BlockFansStates -> {
                    newFollowersAdapter.removeAt(clickPosition)
                }
                is HideLoading -> {
                    // A load-more that failed steps its page back, so the next one asks again.
                    if (binding?.srl?.isLoading == true) curPage--
                    finishLoad()
                }
            }
        }
        binding?.run {

        }
    }

    /**
     * Safe to call whichever gesture is running, since it finishes both load-more and refresh.
     */
    private fun finishLoad() {
        binding?.run {
            srl.finishLoadMore()
            srl.finishRefresh()
        }
    }

    private fun initRv() {
        val linearLayoutManager = LinearLayoutManager(activity)
        newFollowersAdapter = NewFollowersAdapter(isSelf) { _, _, _ -> }
        binding?.run {
            rv.layoutManager = linearLayoutManager
            rv.adapter = newFollowersAdapter
            srl.setOnRefreshListener(this@NewFollowersScene)
            srl.setOnLoadMoreListener(this@NewFollowersScene)
            // Load-more is not offered while the rows do not fill the screen.
            srl.setEnableLoadMoreWhenContentNotFull(false)
            srl.autoRefresh()
        }

        newFollowersAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as NewFollowersBean.Record
            val bundle = Bundle()
            // Opens the tapped user's dynamic scene, passing the id as a string.
            bundle.putString("userId", data.id.toString())
            pushScene("b.bbs_mine_dynamic", bundle)
        }

        // Only taps on the more icon reach the child click listener below.
        newFollowersAdapter.addChildClickViewIds(R.id.iv_more)
        newFollowersAdapter.setOnItemChildClickListener { adapter, view, position ->
            clickPosition = position
            val data = adapter.data[position] as NewFollowersBean.Record
            // The popup's callback gets the chosen option's index: 0 toggles follow, 1 removes the
            // follower and 2 blocks them.
            newFollowersAttachPopup = NewFollowersAttachPopup(
                requireActivity(),
                data
            ) { _clickPosition ->
                when (_clickPosition) {
                    // 关注
                    0 -> {
                        // Someone already followed needs a confirm dialog before unfollowing;
                        // otherwise the follow is sent at once, and its FollowState reply updates
                        // the row.
                        if (data.isFollow) {
                            showXpopup(
                                CenterCustomDialog(requireActivity(),).setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                    .setMsg(com.evtavo.baseres.R.string.whether_to_unfollow)
                                    .setOnActionListener(UnfollowAction(this@NewFollowersScene, data)),
                                false
                            )
                        } else {
                            showLoading()
                            dynamicMessenger.input(ClickFollow(data.id))
                        }
                        // The popup closes right after any choice; the confirm dialog is shown on
                        // its own.
                        newFollowersAttachPopup.dismiss()
                    }
                    // 移除
                    1 -> {
                        showXpopup(
                            CenterCustomDialog(requireActivity(),)
                                .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                .setMsg(com.evtavo.baseres.R.string.whether_or_not_to_remove_the_other_person_attention_to_you)
                                .setOnActionListener(RemoveFansAction(this@NewFollowersScene, data)),
                            false
                        )
                        newFollowersAttachPopup.dismiss()

                    }
                    // 屏蔽
                    2 -> {
                        showXpopup(
                            CenterCustomDialog(requireActivity(),)
                                .setTitle(com.evtavo.baseres.R.string.baisc_common_title_tips)
                                .setMsg(com.evtavo.baseres.R.string.once_blocked)
                                .setOk(com.evtavo.baseres.R.string.confirm_block)
                                .setOnActionListener(BlockAction(this@NewFollowersScene, data)),
                            false
                        )
                        newFollowersAttachPopup.dismiss()
                    }
                }
            }
            // Anchored to the tapped icon and shifted 30 dp up and left; it is destroyed on
            // dismiss, so every tap builds a new popup.
            XPopup.Builder(requireActivity())
                .enableDrag(false)
                .atView(view)
                .isDestroyOnDismiss(true)
                .offsetY(ConvertUtils.dp2px(-30f))
                .offsetX(ConvertUtils.dp2px(-30f))
                .asCustom(newFollowersAttachPopup as BasePopupView)
                .show()
        }
    }

    /**
     * Load-more requests carry the last searched name, so after a search the next pages keep the
     * search text.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Raised before the request so the reply is seen as a later page and appended.
        curPage++
        mMessenger.input(GetNewFollowers(curPage, name = searchName, followUserId = userId))
    }

    /**
     * Resetting to page 1 makes the next reply replace the list instead of appending; the last
     * searched name is kept, so refresh and load-more page through the same results.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        curPage = 1
        mMessenger.input(GetNewFollowers(curPage, name = searchName, followUserId = userId))
    }
}
