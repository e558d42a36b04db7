/*
 * A result with a success flag, a follow flag and followeeId -1.
 */
package com.example.home_bbs_module.message

data class FollowState(val suc: Boolean, val isFollow: Boolean, val followeeId: Int = -1)
