/*
 * Stores both durations as Strings, not numbers, and videoDuration defaults to "0" when it is not
 * given.
 */
package com.example.home_bbs_module.message

class ReadDetailTime(
    var newsFeedId: String,
    var userId: String,
    var clickUserId: String,
    var readDuration: String,
    var videoDuration: String = "0"
)
