/*
 * A follow request. followState defaults to 1 and position to -1.
 */
package com.example.home_bbs_module.message

data class ClickFollow(
    val followerId: Int,
    val position: Int = -1,
    val data: Any? = null,
    val newsFeedId: Long? = null,
    val followState: Int = 1
)
