/*
 * Carries a post being created or saved, sent as an Event: the picked media, title, text, topic
 * and user mention items, category ids, communities, a privacy flag and a timestamp. Two extra
 * constructors map caller input onto the primary one. The first turns null media or text into an
 * empty list or empty strings. The second copies read-only mention lists into mutable ones and
 * sets the rich-editor flag from its last argument.
 */
package com.example.home_bbs_module.bean

import com.belrelix.dollarfix.basic.event.Event
import com.luck.picture.lib.entity.LocalMedia
import com.wt.mention.bean.FormatItemResult

/**
 * Only the last three properties are var, so the event type, draft file path and rich-editor flag
 * can change after creation. Equals, hashCode and copy cover all twelve primary properties.
 * Through the first extra constructor, isRichEditor stays false. Through the second, eventType
 * stays -1, draftFilePath stays empty, and createTime becomes currentTime.
 */
data class SaveCreateDynamicBean(
    val mediaFile: MutableList<LocalMedia> = arrayListOf(),
    val strTitle: String = "",
    val strContent: String = "",
    val topicList: MutableList<FormatItemResult>?,
    val userList: MutableList<FormatItemResult>?,
    val classifyIds: MutableList<Int>,
    val communities: MutableList<SelectCommunityBean.Record>?,
    val isPrivate: Boolean = false,
    val currentTime: Long = 0,
    var eventType: Int = -1,
    var draftFilePath: String = "",
    var isRichEditor: Boolean = false
):Event() {
    /** The form that leaves the media and texts empty (null). */
    constructor(
        mediaFile: MutableList<LocalMedia>?,
        strTitle: String?,
        strContent: String?,
        topicList: MutableList<FormatItemResult>?,
        userList: MutableList<FormatItemResult>?,
        classifyIds: MutableList<Int>,
        communities: MutableList<SelectCommunityBean.Record>?,
        isPrivate: Boolean,
        currentTime: Long,
        eventType: Int
    ) : this(mediaFile ?: arrayListOf(), strTitle.orEmpty(), strContent.orEmpty(), topicList, userList,
        classifyIds, communities, isPrivate, currentTime, eventType, draftFilePath = "")

    /** The form of the article editor: [createTime] is the time of writing, [isRichText] marks an article. */
    constructor(
        mediaFile: MutableList<LocalMedia>,
        strTitle: String,
        strContent: String,
        topicList: List<FormatItemResult>,
        userList: List<FormatItemResult>,
        classifyIds: MutableList<Int>,
        communities: MutableList<SelectCommunityBean.Record>?,
        isPrivate: Boolean,
        createTime: Long,
        isRichText: Boolean
    ) : this(mediaFile, strTitle, strContent, topicList.toMutableList(), userList.toMutableList(),
        classifyIds, communities, isPrivate, createTime, isRichEditor = isRichText)
}
