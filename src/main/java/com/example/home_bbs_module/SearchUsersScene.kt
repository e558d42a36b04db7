/*
 * Searches users by name, shows the results as a paged list with load-more, and lets the user
 * follow or unfollow each result. newInstance puts the name, type and community into the
 * arguments, and initArguments reads them back. initData sets up the list, asks for page one and
 * then handles DynamicMessenger output. FollowUserBean pages are added to or replace the list
 * depending on curPageNumber. FollowState results flip the row stored in clickPosition, so a
 * follow result always applies to the row tapped last.
 */
package com.example.home_bbs_module

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.home_bbs_module.adapter.FollowAdapter
import com.example.home_bbs_module.bean.FollowUserBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.message.CancelFollow
import com.example.home_bbs_module.message.ClickFollow
import com.example.home_bbs_module.message.FollowState
import com.example.home_bbs_module.message.GetSearchUserList
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.baseres.R as BaseRes
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutSearchUsersBinding

class SearchUsersScene : MvvmScene<LayoutSearchUsersBinding>() {

    /**
     * Assigned in initViewModel, which has to run before initData uses it.
     */
    private lateinit var mMessenger: DynamicMessenger
    private lateinit var followAdapter: FollowAdapter
    /**
     * Filled in initArguments and replaced on every searchUser call.
     */
    private lateinit var userName: String
    private var type = 0

    /**
     * Page of the last request; on 1 the next result replaces the list, above 1 it is appended.
     */
    private var curPageNumber = 1
    /**
     * Stays -1 until a follow button is tapped, and is read when a FollowState arrives.
     */
    private var clickPosition = -1
    /**
     * A value of -1 means no community filter.
     */
    private var communityId = -1
    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
    }

    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.layout_search_users)

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        userName = bundle.getString("userName","")
        communityId = bundle.getInt("communityId",-1)
        type = bundle.getInt("type", 0)
    }

    override fun initData() {
        super.initData()
        initRv()
        searchUser(userName, curPageNumber)
        mMessenger.output(this) {
            // Runs for every output, including follow results, so a pending load-more never stays
            // stuck.
            followAdapter.loadMoreModule.loadMoreComplete()
            when (it) {
                is FollowUserBean -> {
                    // For example, page 2 appends its records, while page 1 replaces the list and
                    // shows the empty view when it has no records.
                    if (curPageNumber > 1) {
                        followAdapter.addData(it.records)
                    } else {
                        followAdapter.setList(it.records)
                        if (it.records.isEmpty()) {
                            followAdapter.setEmptyView(getEmptyView(BaseRes.string.no_relevant_users_found))
                        }
                    }
                    // Load-more stays on only while the current page is below the total; current 3
                    // of pages 3 turns it off.
                    followAdapter.loadMoreModule.isEnableLoadMore = it.current < it.pages
                }
                is FollowState -> {
                    hideLoading()
                    // When the call fails, the row keeps its old follow state.
                    if (it.suc) {
                        // Toggle the follow flag of the item whose follow button was tapped
                        (followAdapter.data[clickPosition] as FollowUserBean.Record).isFollow =
                            !(followAdapter.data[clickPosition] as FollowUserBean.Record).isFollow
                        followAdapter.notifyItemChanged(clickPosition)
                    }
                }
                is HideLoading -> {
                    hideLoading()
                }
            }
        }
    }

    /**
     * Calling with the default page 1 starts a fresh list once the result arrives.
     */
    fun searchUser(userName: String, pageNumber: Int = 1) {
        curPageNumber = pageNumber
        this.userName = userName
        // The community filter is only sent when a community was given
        if(communityId == -1) {
            mMessenger.input(GetSearchUserList(userName, pageNumber, type = type))
        }else{
            mMessenger.input(GetSearchUserList(userName, pageNumber, type = type, communityId = communityId))
        }
    }

    private fun initRv() {
        binding?.let {
            val manager = LinearLayoutManager(requireActivity())
            manager.orientation = RecyclerView.VERTICAL
            it.rv.layoutManager = manager
            followAdapter = FollowAdapter()
            it.rv.adapter = followAdapter
            followAdapter.loadMoreModule.setOnLoadMoreListener {
                // The number goes up before the request, so the output handler sees a page above 1
                // and appends.
                curPageNumber++
                searchUser(userName, curPageNumber)
            }
            // Opens the tapped user's dynamic scene and passes the id as a string.
            followAdapter.setOnItemClickListener { adapter, view, position ->
                val data = adapter.data[position] as FollowUserBean.Record
                val bundle = Bundle()
                bundle.putString("userId", data.id.toString())
                pushScene("b.bbs_mine_dynamic",bundle);
            }
            followAdapter.addChildClickViewIds(R.id.tv_follow)
            followAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tv_follow) {
                    // A user who is not logged in is sent to login, and clickPosition is left as
                    // it was.
                    if (!checkIsLogin()) {
                        pushScene("m.Login")
                    } else {
                        // Kept so the FollowState handler knows which row to flip.
                        clickPosition = position
                        val record = adapter.data[position] as FollowUserBean.Record
                        // The current flag picks the request: a followed user gets CancelFollow,
                        // any other gets ClickFollow.
                        if (record.isFollow) {
                            mMessenger.input(CancelFollow(record.id))
                        } else {
                            mMessenger.input(ClickFollow(record.id))
                        }
                    }
                }
            }
        }
    }
    override fun isFitsSystemWindows() = false
    override fun isShowToolbar(): Boolean {
        return false
    }

    companion object {
        /**
         * The bundle keys match the ones initArguments reads, and the defaults match its
         * fallbacks.
         */
        fun newInstance(userName:String = "", type: Int = 0,communityId:Int = -1): SearchUsersScene {
            val scene = SearchUsersScene()
            val args = Bundle()
            args.putString("userName",userName)
            args.putInt("type",type)
            args.putInt("communityId",communityId)
            scene.arguments = args
            return scene
        }
    }
}
