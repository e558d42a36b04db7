/*
 * Sends an AddComment request for the scene's own id, with the chosen text and image path and 0 as
 * the last value.
 */
package com.example.home_bbs_module

import com.example.home_bbs_module.message.AddComment

//点击选择图片以后的回调
internal class ChooseImgOnResult(val scene: DynamicRichEditorDetailsScene) :
    Function2<String, String, Unit> {
    override fun invoke(commentContent: String, imagePath: String) {//评论的内容
        //发起添加评论请求
        scene.mMessenger.input(AddComment(scene.id, commentContent, imagePath, 0))
    }
}
