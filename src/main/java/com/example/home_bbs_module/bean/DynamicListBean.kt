package com.example.home_bbs_module.bean

import kotlinx.serialization.Serializable

/**
 * A page of dynamics. Record carries the fields of DynamicDetailBean.FdNewsFeedContent (a record
 * is converted to it by Gson) and the local draft fields of the my-posts list.
 */
@Serializable
data class DynamicListBean(
    val records: List<Record> = ArrayList(),
    val pages: Int = 0,
    val current: Int = 0,
    val total: Int = 0
) {
    @Serializable
    data class Record(
        var id: Long = 0,
        var content: String = "",
        var contentUrls: MutableList<String> = mutableListOf(),
        var createId: Int = 0,
        var createName: String = "",
        var iconUrl: String = "",
        var fileType: Int = 0,
        var title: String = "",
        var liked: Int = 2,
        var likedCount: Int = 0,
        var points: Int = 1,
        var imageHeight: Int = 0,
        var visibleRange: Int = 0,
        var commentTotal: Int = 0,
        var topicNames: MutableList<String> = mutableListOf(),
        var communities: MutableList<DynamicDetailBean.FdNewsFeedContent.Communitie> = mutableListOf(),
        var createTime: Long = 0,
        var drafts: Int = 0,
        var draftMediaPath: String = "",
        var draftFilePath: String = "",
        var newsFeedId: Long = 0,
        var userId: Int = 0,
        var top: Boolean = false
    ) : java.io.Serializable
}
