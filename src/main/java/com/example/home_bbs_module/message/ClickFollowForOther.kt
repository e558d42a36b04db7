/*
 * Holds a news feed ID, a creator ID and a user ID as mutable String properties.
 */
package com.example.home_bbs_module.message

class ClickFollowForOther(
    var newsFeedId: String,
    var createId: String,
    var userId: String
)
