/*
 * A user search page; a communityId of -1 is sent as null.
 */
package com.example.home_bbs_module.message

data class GetSearchUserList(val userName: String, val pageNum: Int, val type: Int = 0, val communityId: Int = -1)
