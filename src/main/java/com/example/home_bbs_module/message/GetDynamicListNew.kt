/*
 * Holds paging and search parameters. Callers set only keyword, type and pageNum; the other fields
 * default to pageSize 30, comminityId -1 and counts 0.
 */
package com.example.home_bbs_module.message

class GetDynamicListNew(
    var keyword: String,
    var type: Int,
    var pageNum: Int,
    var pageSize: Int = 30,
    var topicName: String = "",
    var comminityId: Int = -1,
    var counts: Int = 0,
    var attach: String = "",
) {
    /**
     * Routes searchTopicName into topicName, so every other optional field keeps its default
     * value.
     */
    constructor(keyword: String, type: Int, pageNum: Int, searchTopicName: String) :
        this(keyword, type, pageNum, topicName = searchTopicName)
}
