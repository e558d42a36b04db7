/*
 * Wraps one mutable news feed ID String, with no other state.
 */
package com.example.home_bbs_module.message

class DynamicDetailStatistics(
    var newsFeedId: String
)
