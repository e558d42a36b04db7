/*
 * Sends a reply to a top-level comment. When invoked with the text and image path, it shows
 * loading on the scene and posts an AddChildComment built from the record's feed id, comment id
 * and author id.
 */
package com.example.home_bbs_module

import com.example.home_bbs_module.bean.DynamicDetailCommentBean
import com.example.home_bbs_module.message.AddChildComment
import com.evtavo.baisc.utils.showLoading

internal class ChildCommentSubmitListener(
    private val scene: DynamicVideoDetailsScene,
    private val record: DynamicDetailCommentBean.Record,
) :
    Function2<String, String, Unit> {
    override fun invoke(commentContent: String, imagePath: String) {
        scene.showLoading()
        scene.mMessenger.input(AddChildComment(
            newsFeedId = record.newsFeedId,
            commentContent = commentContent,
            imageUrl = imagePath,
            commentType = 1,
            replyId = record.id,
            replyUserId = record.userId
        ))
    }
}
