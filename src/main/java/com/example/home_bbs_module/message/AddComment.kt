package com.example.home_bbs_module.message

/** type 0 comments the dynamic newsFeedId, 1 replies to the comment newsFeedId. */
data class AddComment(val newsFeedId: Long, val content: String, val image: String?, val type: Int) {
    val commentContent get() = content
    val imagePath get() = image.orEmpty()
}
