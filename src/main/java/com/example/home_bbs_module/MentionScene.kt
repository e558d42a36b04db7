/*
 * Shows a paged list of mention records and lets the user open the linked post, open a user's page
 * or reply to a comment. Refresh and load-more requests go to CustomerMessenger as GetMention with
 * a page number. Its output either replaces or appends list rows and stops the refresh spinners.
 * Replies go to DynamicMessenger, whose output closes the reply dialog. initViewModel must run
 * before initData, because initData uses the lateinit messengers.
 */
package com.example.home_bbs_module

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.home_bbs_module.adapter.MentionAdapter
import com.example.home_bbs_module.bean.DynamicDetailCommentBean
import com.example.home_bbs_module.bean.HideLoading
import com.example.home_bbs_module.bean.MentionBean
import com.example.home_bbs_module.message.AddChildComment
import com.example.home_bbs_module.message.GetMention
import com.example.home_bbs_module.message.ReplyComment
import com.example.home_bbs_module.messenger.CustomerMessenger
import com.example.home_bbs_module.messenger.DynamicMessenger
import com.example.home_bbs_module.widget.CommentsDialog
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.evtavo.baisc.base.mvvm.common.DataBindingConfig
import com.evtavo.baisc.base.mvvm.scene.MvvmScene
import com.evtavo.baisc.utils.hideLoading
import com.evtavo.home_bbs.R
import com.evtavo.home_bbs.databinding.LayoutLikesListBinding

class MentionScene : MvvmScene<LayoutLikesListBinding>(), OnLoadMoreListener, OnRefreshListener {

    /**
     * Page number of the latest request. It starts at 1, rises before each load-more request and
     * drops back if that request fails.
     */
    private var curPage = 1
    /**
     * True only between a load-more request and its answer. This lets a HideLoading undo the page
     * increment for load-more but never for a refresh.
     */
    private var loadMorePending = false
    private lateinit var mMessenger: CustomerMessenger
    /**
     * The reply dialog opened last, kept so a successful reply can dismiss it.
     */
    var commentsDialog: CommentsDialog? = null
        lateinit var dynamicMessenger: DynamicMessenger

    private lateinit var mentionAdapter: MentionAdapter

    override fun initViewModel() {
        mMessenger = getSceneScopeViewModel(CustomerMessenger::class.java)
        dynamicMessenger = getSceneScopeViewModel(DynamicMessenger::class.java)
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_likes_list)
    }

    override fun initData() {
        super.initData()
        toolbar.title = resources.getString(com.evtavo.baseres.R.string.comment_and_mention)
        initRv()
        // Only a Record or the reply kept (AddChildComment) counts as a successful reply: the box
        // closes. HideLoading just closes the loading indicator with no toast.
        dynamicMessenger.output(this, Observer {
            if (it is DynamicDetailCommentBean.Record || it is AddChildComment) {
                hideLoading()
                commentsDialog?.dismiss()
                showShortToast(com.evtavo.baseres.R.string.reply_success)
            } else if (it is HideLoading) {
                hideLoading()
            }
        })
        mMessenger.output(this, Observer {
            if (it is MentionBean) {
                loadMorePending = false
                finishLoad()
                // After a load-more from page 1, curPage is 2 and the rows are appended. After a
                // refresh it is 1, so the list is replaced and the empty view is set when there
                // are no rows.
                if (curPage > 1) {
                    mentionAdapter.addData(it.records)
                } else {
                    mentionAdapter.setList(it.records)
                    if (it.records.isEmpty()) {
                        mentionAdapter.setEmptyView(com.evtavo.baisc.R.layout.empty_view)
                    }
                }
                // Only equality is checked. For example, pages = 3 while showing page 3 turns the
                // footer into "no more data".
                if (curPage == it.pages) {
                    binding?.srl?.finishLoadMoreWithNoMoreData()
                }
            } else if (it is HideLoading) {
                // Example: load-more raised curPage from 2 to 3 and the request then failed.
                // curPage returns to 2, so the next load-more asks for page 3 again.
                if (loadMorePending) {
                    loadMorePending = false
                    --curPage
                }
                // Stops both the refresh and load-more indicators, whichever one was running.
                finishLoad()
            }
        })
    }

    private fun finishLoad() {
        binding?.apply {
            srl.finishLoadMore()
            srl.finishRefresh()
        }
    }

    private fun initRv() {
        val manager = LinearLayoutManager(activity)
        mentionAdapter = MentionAdapter()

        binding?.apply {
            rv.layoutManager = manager
            rv.adapter = mentionAdapter
            srl.setOnRefreshListener(this@MentionScene)
            srl.setOnLoadMoreListener(this@MentionScene)
            // autoRefresh calls onRefresh, which makes the first GetMention(1) request. Load-more
            // stays off while the rows don't fill the screen.
            srl.setEnableLoadMoreWhenContentNotFull(false)
            srl.autoRefresh()
        }

        // fileType 1, 2 and 3 each open a different detail scene for the same newsFeedId. Any
        // other value does nothing.
        mentionAdapter.setOnItemClickListener { a, _, p ->
            val item = a.data[p] as MentionBean.Record
            when (item.fileType) {
                1 -> {
                    pushScene(DynamicDetailsScene.newInstance(item.newsFeedId))
                }
                2 -> {
                    pushScene(DynamicVideoDetailsScene.newInstance(item.newsFeedId))
                }
                3 -> {
                    pushScene(DynamicRichEditorDetailsScene.newInstance(item.newsFeedId))
                }
            }
        }

        // These ids must be registered here, or the child click listener below won't receive taps
        // on them.
        mentionAdapter.addChildClickViewIds(R.id.tv_reply, R.id.iv_icon)
        mentionAdapter.setOnItemChildClickListener { a, v, p ->
            when (v.id) {
                R.id.tv_reply -> {
                    val item = a.data[p] as MentionBean.Record
                    // The reply is built from the tapped record and the text typed. The record's
                    // commentId is passed twice.
                    commentsDialog = CommentsDialog(activity = requireActivity(), replyFunction = { text, _ ->
                        dynamicMessenger.input(
                            ReplyComment(
                                item.newsFeedId,
                                true,
                                item.userId,
                                item.commentId,
                                item.commentId,
                                item,
                                text
                            )
                        )
                    })
                    showXpopupAutoOpenInput(commentsDialog!!) // 弹出自动打开弹出键盘
                }
                R.id.iv_icon -> {
                    val item = a.data[p] as MentionBean.Record
                    val bundle = Bundle()
                    // The userId is passed as a string, and the target scene is found by its route
                    // name.
                    bundle.putString("userId", "${item.userId}")
                    pushScene("b.bbs_mine_dynamic", bundle)
                }
            }
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request. loadMorePending lets a failed answer roll it
        // back.
        ++curPage
        loadMorePending = true
        mMessenger.input(GetMention(curPage))
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Clearing loadMorePending keeps a late HideLoading from lowering page 1 to 0.
        curPage = 1
        loadMorePending = false
        mMessenger.input(GetMention(curPage))
    }
}
