/*
 * Holds a news feed ID, a community ID and a user ID as three mutable String properties.
 */
package com.example.home_bbs_module.message

class AddFollowOrNotCommunity(
    var newsFeedId: String,
    var communityId: String,
    var userId: String
)
