/*
 * Holds one page of comments decoded with kotlinx.serialization, where every field has a default
 * so that absent JSON keys decode to zero, an empty string or an empty list. Each Record is also a
 * BaseNode for a tree-style list. Its replies become its child nodes, and a footer node shows how
 * many replies are still unloaded. Badge types are declared twice, once for comments and once for
 * replies.
 */
package com.example.home_bbs_module.bean

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.entity.node.NodeFooterImp
import com.example.home_bbs_module.provider.RootFooterNode
import kotlinx.serialization.Serializable

/**
 * current, pages, size and total are paging counters taken straight from the payload; nothing here
 * checks them against records.size.
 */
@Serializable
data class DynamicDetailCommentBean(
    val current: Int = 0,
    val pages: Int = 0,
    val records: List<Record> = mutableListOf(),
    val size: Int = 0,
    val total: Int = 0
) {
    /**
     * The var fields (liked counts, points, the reply list, paging of child comments) can be
     * updated in place. childCommentCurPage starts at 1 and remainingQuantity at 0 when the
     * payload omits them.
     */
    @Serializable
    data class Record(
        var avatar: String = "",
        val commentContent: String = "",
        var commentUrl: String = "",
        var createTime: Long = 0,
        val id: Long = 0,
        var liked: Int = 0,
        var likedCount: Int = 0,
        val newsFeedId: Long = 0,
        var replayList: MutableList<Replay> = mutableListOf(),
        var replayTotals: Int = 0,
        val type: Int = 0,
        val userId: Int= 0,
        val userName: String = "",
        val replyUserId: Int = 0,
        val replyUserName: String = "",
        var points: Int = 0,

        var childCommentCurPage: Int = 1,
        var remainingQuantity: Int = 0,

        val badge: Badge = Badge()
    ) : BaseNode(), NodeFooterImp {
        /**
         * A reply is a leaf node: childNode is always null, so it never has children of its own.
         */
        @Serializable
        data class Replay(
            val commentContent: String = "",
            val createTime: Long = 0,
            val id: Long = 0,
            var liked: Int = 0,
            var likedCount: Int = 0,
            val newsFeedId: Long = 0,
            val type: Int = 0,
            val userId: Int = 0,
            val userName: String = "",
            val replyUserId: Int = 0,
            val replyUserName: String = "",
            var points: Int = 0,
            val commentUrl: String = "",
            val avatar: String = "",

            val badge: Badge = Badge()
        ) : BaseNode() {
            override val childNode: MutableList<BaseNode>?
                get() = null

            /**
             * This Badge is a separate type from Record.Badge even though its shape is the same,
             * so the two are not assignable to each other.
             */
            @Serializable
            class Badge(
                val carOwner: CarOwner? = null,
                val reputation: String = "",
                val social: Social? = null,
                val technician: Technician? = null
            ): java.io.Serializable

            /**
             * Only CarOwner is a data class with var fields; Social and Technician are plain
             * classes, so they have no value equality or copy().
             */
            @Serializable
            data class CarOwner(
                var derive: String? = null,
                var show: String? = null
            ): java.io.Serializable

            @Serializable
            class Social(
                val derive: String? = null,
                val show: String? = null
            ): java.io.Serializable

            @Serializable
            class Technician(
                val derive: String? = null,
                val show: String? = null
            ): java.io.Serializable
        }

        /**
         * This getter returns replayList itself through an unchecked cast, so adding to replayList
         * also changes the children. The footer below works from the same list: with replayTotals
         * 5 and 2 loaded replies it shows "3", and with replayTotals 1 it shows nothing.
         */
        override val childNode: MutableList<BaseNode>?
            get() = replayList as MutableList<BaseNode>

        // Footer showing how many replies are not loaded yet
        override val footerNode: BaseNode?
            get() = if (replayTotals > 1 && replayList.size < replayTotals) RootFooterNode((replayTotals - replayList.size).toString(),
                isExpanded = false
            ) else null

        /**
         * This Badge is used for top-level comments; its nested types mirror the ones in Replay.
         */
        @Serializable
        class Badge(
            val carOwner: CarOwner? = null,
            val reputation: String = "",
            val social: Social? = null,
            val technician: Technician? = null
        ): java.io.Serializable

        @Serializable
        data class CarOwner(
            var derive: String? = null,
            var show: String? = null
        ): java.io.Serializable

        @Serializable
        class Social(
            val derive: String? = null,
            val show: String? = null
        ): java.io.Serializable

        @Serializable
        class Technician(
            val derive: String? = null,
            val show: String? = null
        ): java.io.Serializable
    }

}
