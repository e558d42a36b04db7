/*
 * Posts a reply to a nested reply under a comment: invoked with text and an image path, it shows
 * loading and sends AddChildComment through the detail scene's messenger.
 */
package com.example.home_bbs_module

import com.example.home_bbs_module.bean.DynamicDetailCommentBean
import com.example.home_bbs_module.message.AddChildComment
import com.evtavo.baisc.utils.showLoading

import kotlin.jvm.functions.Function2

class ReplayCommentSender(
    val scene: DynamicDetailsScene,
    val replay: DynamicDetailCommentBean.Record.Replay,
    val record: DynamicDetailCommentBean.Record,
) : Function2<String, String, Unit> {
    override fun invoke(commentContent: String, imagePath: String) {
        scene.showLoading()
        // The parent stays the top-level record, while the feed id, target user id and name, and
        // userId all come from the reply being answered.
        scene.mMessenger.input(
            AddChildComment(
                newsFeedId = replay.newsFeedId,
                commentContent = commentContent,
                commentImageUrl = imagePath,
                commentType = 1,
                parentCommentId = record.id,
                commentTargetUserId = replay.userId,
                commentTargetUserName = replay.userName,
                userId = replay.userId
            )
        )
    }
}
