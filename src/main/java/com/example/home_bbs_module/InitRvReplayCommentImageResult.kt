/*
 * Replies to a reply inside a comment thread. After showing loading, it sends AddChildComment with
 * the reply's feed id, the top-level record's id as the parent, and the reply's author as both the
 * target user and the parent user.
 */
package com.example.home_bbs_module

import com.example.home_bbs_module.bean.DynamicDetailCommentBean
import com.example.home_bbs_module.message.AddChildComment
import com.evtavo.baisc.utils.showLoading

internal class InitRvReplayCommentImageResult(
    private val scene: DynamicRichEditorDetailsScene,
    private val replay: DynamicDetailCommentBean.Record.Replay,
    private val record: DynamicDetailCommentBean.Record
) :
    Function2<String, String, Unit> {
    override fun invoke(commentContent: String, imagePath: String) {
        //评论图片都传入
        scene.showLoading()
        //回复评论
        scene.mMessenger.input(
            AddChildComment(
                newsFeedId = replay.newsFeedId,
                content = commentContent,
                photo = imagePath,
                isComment = 1,
                parentId = record.id,
                childToUserId = replay.userId,
                childToUserName = replay.userName,
                parentUserId = replay.userId,
            )
        )
    }
}
