/*
 * An unfollow request for followerId, optionally tied to a row and a post.
 */
package com.example.home_bbs_module.message

data class CancelFollow(val followerId: Int, val position: Int = -1, val newsFeedId: Long? = null)
