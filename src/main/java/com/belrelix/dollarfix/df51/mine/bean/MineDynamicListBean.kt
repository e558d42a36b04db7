package com.belrelix.dollarfix.df51.mine.bean

/**
 * One page of the signed-in user's own posts.
 */
data class MineDynamicListBean(val records: List<MineDynamicRecord> = listOf(), val pages: Int = 0) {
    /** A post; the empty one (id 0) stands for the drafts entry. fileType 1 is pictures, 2 a video. */
    data class MineDynamicRecord(
        val id: Long = 0,
        val title: String = "",
        val createName: String = "",
        val fileType: Int = 1,
        val contentUrls: List<String> = listOf()
    )
}
