package com.example.home_bbs_module.message

data class CancelLike(val id: Long, val isComments: Boolean) {
    /** The form with the post, the score it had and its list row. */
    constructor(id: Long, newsFeedId: Long, points: Int, position: Int, isComments: Boolean = false) : this(id, isComments)
}
