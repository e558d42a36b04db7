/*
 * Holds a post's detail as decoded by kotlinx.serialization: the post content, its comments with
 * one level of replies, and the author's badges. Every class here is also java.io.Serializable, so
 * the same objects can be written to Java object streams. Each constructor parameter has a
 * default, so a missing key decodes to an empty string, zero, an empty list or null instead of
 * failing. The var fields can be replaced after decoding; the rest are fixed once built.
 */
package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

@Serializable
data class DynamicDetailBean(
    val commentList: List<Comment> = mutableListOf(),
    var fdNewsFeedContent: FdNewsFeedContent = FdNewsFeedContent(),
    var badge: Badge = Badge()
):java.io.Serializable{
    /**
     * A top-level comment; replayTotals is a separate count, so code that reads it should not
     * assume it equals replayList.size.
     */
    @Serializable
    data class Comment(
        val commentId: Long = 0,
        val content: String = "",
        val contentUrl: String = "",
        val likedCount: Int = 0,
        val replayList: List<Replay> = mutableListOf(),
        val replayTotals: Int = 0,
        val userId: Int = 0,
        val userName: String = ""
    ):java.io.Serializable{
        /**
         * Has the same fields as Comment except replayList, so replies cannot themselves hold
         * replies.
         */
        @Serializable
        data class Replay(
            val commentId: Long = 0,
            val content: String = "",
            val contentUrl: String = "",
            val likedCount: Int = 0,
            val replayTotals: Int = 0,
            val userId: Int = 0,
            val userName: String = ""
        ):java.io.Serializable
    }
    /**
     * likedCount, liked, commentTotal, isFollow and contentUrls are vars, so a screen can update
     * them in place. privacyLevel is declared in the body, not the constructor, so it is skipped
     * by equals, hashCode and copy. It is computed once at construction: visibleRange 2 gives 1,
     * and any other value, such as 0 or 3, gives 0.
     */
    @Serializable
    data class FdNewsFeedContent(
        val content: String = "",
        var contentUrls: MutableList<String> = mutableListOf(),
        val createId: Int = 0,
        val createName: String = "",
        val fileType: Int = 0,
        val id: Long = 0,
        val newsFeedId: Long = 0,
        val isForbidden: Int = 0,
        var likedCount: Int = 0,
        var liked: Int = 2,
        var points: Int = 1,
        val newsType: Int = 0,
        val state: Int = 0,
        val title: String = "",
        val topicNames: MutableList<String> = mutableListOf(),
        val users: MutableList<User> = mutableListOf(),
        val communities: MutableList<Communitie> = mutableListOf(),
        val advertiseInfos: MutableList<AdvertiseInfo> = mutableListOf(),
        val visibleRange: Int = 0,
        var commentTotal: Int = 0,
        val iconUrl: String = "",
        var isFollow: Boolean = false,
        val createTime: Long = 0,
        val updateTime: Long = 0,
    ):java.io.Serializable{
        /** Who may see the post as chosen on the screen: 0 everyone, 1 only the author. */
        @kotlinx.serialization.Transient
        var privacyLevel: Int = if (visibleRange == 2) 1 else 0

        /**
         * This one is java.io.Serializable, like its siblings.
         */
        @Serializable
        data class User(
            val id: Int = 0,
            val userName: String= "",
        ):java.io.Serializable
        @Serializable
        data class Communitie(
            val id: Int = 0,
            val name: String = "",
            val iconUrl: String = "",
            val newsTotal: Int = 0,
            val usersTotal: Int = 0,
            var createId: Int = 0,
            val join: Boolean = false,
            val userTotal: Int = 0,
            val newsFeedId: Long = 0,
        ):java.io.Serializable

        @Serializable
        data class AdvertiseInfo(
            val id:Int=0,//广告id
            val name: String = "",//广告名称
            val url: String = "",//广告跳转链接
            val type: String = "",
            val description: String = "",//广告简介描述
            val startTime:String="",//广告开始时间
            val endTime:String="",//广告结束时间
            ):java.io.Serializable
    }
    /**
     * A plain class, not a data class, so two Badges compare by identity; a badge type missing
     * from the input stays null.
     */
    @Serializable
    class Badge(
        val carOwner: CarOwner? = null,
        val reputation: String = "",
        val social: Social? = null,
        val technician:Technician?= null
    ): java.io.Serializable
    /**
     * The only badge class that is a data class, with mutable fields.
     */
    @Serializable
    data class CarOwner(
        var derive: String? = null,
        var show: String? = null,
    ): java.io.Serializable
    /**
     * Same shape as Social and CarOwner, but read-only and compared by identity.
     */
    @Serializable
    class Technician(
        val derive: String? = null,
        val show: String? = null
    ): java.io.Serializable
    /**
     * Same fields as Technician; both fields may be null.
     */
    @Serializable
    class Social(
        val derive: String? = null,
        val show: String? = null,
    ): java.io.Serializable
}
