/*
 * A page request for recommended users; userId is optional, null by default.
 */
package com.example.home_bbs_module.message

data class GetRecommendUserList(val pageNum: Int, val userId: String? = null)
