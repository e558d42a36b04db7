/*
 * Holds a user ID and paging values, which default to page 1 with 10 items per page.
 */
package com.example.home_bbs_module.message

class QueryUserBlockedState(
    var userId: String,
    var pageNum: Int = 1,
    var pageSize: Int = 10
)
