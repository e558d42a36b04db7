/*
 * Asks for one news feed by string id; index defaults to 0.
 */
package com.example.home_bbs_module.message

data class GetDynamicDetail(val newsFeedId: String, val index: Int = 0)
