/*
 * Asks to sign news feed newsFeedId; it is echoed back on success.
 */
package com.example.home_bbs_module.message

data class SignNewsFeed(val newsFeedId: Long)
