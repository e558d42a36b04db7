/*
 * Replies to a top-level comment with text and an image. It shows the loading indicator, then
 * sends AddChildComment with isComment 1, the feed id from the captured record, that record's id
 * as the parent and its author as the parent user.
 */
package com.example.home_bbs_module

import com.example.home_bbs_module.bean.DynamicDetailCommentBean
import com.example.home_bbs_module.message.AddChildComment
import com.evtavo.baisc.utils.showLoading

internal class InitRvChildCommentImageResult(
    private val scene: DynamicRichEditorDetailsScene,
    private val record: DynamicDetailCommentBean.Record
) :
    Function2<String, String, Unit> {
    override fun invoke(commentContent: String, imagePath: String) {
        //评论图片
        scene.showLoading()
        //回复评论
        scene.mMessenger.input(
            AddChildComment(
                newsFeedId = record.newsFeedId,
                content = commentContent,
                photo = imagePath,//添加照片
                isComment = 1,
                parentId = record.id,
                parentUserId = record.userId
            )
        )
    }
}
