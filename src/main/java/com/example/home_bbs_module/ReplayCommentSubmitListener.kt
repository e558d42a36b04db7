/*
 * Sends a reply to a reply. When invoked it shows loading and posts an AddChildComment attached to
 * the parent record's id, with the replied-to reply's author as the reply user and nickname.
 */
package com.example.home_bbs_module

import com.example.home_bbs_module.bean.DynamicDetailCommentBean
import com.example.home_bbs_module.message.AddChildComment
import com.evtavo.baisc.utils.showLoading

internal class ReplayCommentSubmitListener(
    private val scene: DynamicVideoDetailsScene,
    private val replay: DynamicDetailCommentBean.Record.Replay,
    private val record: DynamicDetailCommentBean.Record,
) :
    Function2<String, String, Unit> {
    override fun invoke(commentContent: String, imagePath: String) {
        scene.showLoading()
        // The feed id comes from the reply, not from the parent record.
        scene.mMessenger.input(AddChildComment(newsFeedId = replay.newsFeedId,
            commentContent = commentContent,
            imageUrl = imagePath,
            commentType = 1,
            replyId = record.id,
            level = replay.userId,
            replyNickName = replay.userName,
            replyUserId = replay.userId
        ))
    }

}
