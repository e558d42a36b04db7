/*
 * Posts a reply to a top-level comment: invoked with text and an image path, it shows loading in
 * the detail scene and sends AddChildComment through its messenger.
 */
package com.example.home_bbs_module

import com.example.home_bbs_module.bean.DynamicDetailCommentBean
import com.example.home_bbs_module.message.AddChildComment
import com.evtavo.baisc.utils.showLoading

import kotlin.jvm.functions.Function2

class RecordCommentSender (
    val scene: DynamicDetailsScene,
    val record: DynamicDetailCommentBean.Record
) : Function2<String, String, Unit> {
    override fun invoke(commentContent: String, imagePath: String) {
        scene.showLoading()
        // Parent id and user id both come from the record itself, and commentType is fixed at 1.
        scene.mMessenger.input(
            AddChildComment(
                newsFeedId = record.newsFeedId,
                commentContent = commentContent,
                commentImageUrl = imagePath,
                commentType = 1,
                parentCommentId = record.id,
                userId = record.userId
            )
        )
    }
}
