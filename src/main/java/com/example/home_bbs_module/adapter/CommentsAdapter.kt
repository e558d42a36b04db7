/*
 * A node adapter for a post's comments that picks each row's type by the node's class. A comment
 * record is type 1, a reply record is type 2, and any other node, such as the footer, is type 3.
 * Paging by scrolling comes from LoadMoreModule.
 */
package com.example.home_bbs_module.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.module.LoadMoreModule
import com.example.home_bbs_module.bean.DynamicDetailCommentBean
import com.example.home_bbs_module.provider.CommentsChildProvider
import com.example.home_bbs_module.provider.CommentsRootProvider
import com.example.home_bbs_module.provider.RootFooterNodeProvider

/** The comments of a post: each comment (type 1), its replies (2) and their "more replies" footer (3). */
class CommentsAdapter : BaseNodeAdapter(), LoadMoreModule {
    init {
        addNodeProvider(CommentsRootProvider())
        addNodeProvider(CommentsChildProvider())
        addFooterNodeProvider(RootFooterNodeProvider())
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int = when (data[position]) {
        is DynamicDetailCommentBean.Record -> 1
        is DynamicDetailCommentBean.Record.Replay -> 2
        else -> 3
    }
}
