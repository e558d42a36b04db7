/*
 * Decides what a like-dialog result does to a post. A score above the post's current points sends
 * ClickLike, a score equal to liked only closes the dialog, and anything else, including a null
 * result, sends CancelLike. Values are read from the shared Record holder at call time, and
 * scene.position marks the row to refresh.
 */
package com.example.home_bbs_module

import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.bean.LikeDialogBean
import com.example.home_bbs_module.message.CancelLike
import com.example.home_bbs_module.message.ClickLike
import com.evtavo.baisc.utils.showLoading
import kotlin.jvm.internal.Ref

internal class ShowLikeDialogCallback(
    private val dynamicItemData: Ref.ObjectRef<DynamicListBean.Record>,
    private val scene: DynamicRichEditorDetailsScene,
    private val isComments: Boolean
) : Function1<LikeDialogBean?, Unit> {
    override fun invoke(bean: LikeDialogBean?) {

        // Example: with points 2 and fraction 4, this branch is taken. With points 2 and fraction
        // 2, control falls through to the liked check.
        if (bean != null && bean.fraction > dynamicItemData.element.points) {
            scene.showLoading()
            // With communities, the first one's id and createId fill the community fields. With
            // none, both are sent as 0.
            val clickLike = if (dynamicItemData.element.communities.size > 0) {
                ClickLike(
                    dynamicItemData.element.id,
                    dynamicItemData.element.id,//即newsFeedId动态id
                    bean.fraction,//即liked相比较,点赞的分数 按照分数筛选
                    scene.position,//点赞的哪个位置 局部刷新位置
                    isComments,
                    dynamicItemData.element.communities[0].id,//cummunitiesId
                    dynamicItemData.element.communities[0].createId,//用户id  对应用户sourceUserId
                    dynamicItemData.element.createId,//对应用户UserId
                    0,
                    dynamicItemData.element.points

                )
            } else {
                ClickLike(
                    dynamicItemData.element.id,
                    dynamicItemData.element.id,//即newsFeedId动态id
                    bean.fraction,//即liked相比较,点赞的分数 按照分数筛选
                    scene.position,//点赞的哪个位置 局部刷新位置
                    isComments,
                    0,//cummunitiesId
                    0,//用户id  对应用户sourceUserId
                    dynamicItemData.element.createId,//对应用户UserId
                    0,
                    dynamicItemData.element.points
                )
            }
            scene.mMessenger.input(clickLike)
        } else if (bean != null && dynamicItemData.element.liked == bean.fraction) {
            //2.分数未变，关闭弹窗
            scene.likeDialog.dismiss()
        } else {
            //3.全取消
            scene.showLoading()
            // This is reached when bean is null, or when fraction is not above points and differs
            // from liked, for example points 3, liked 1 and fraction 2.
            scene.mMessenger.input(
                CancelLike(
                    dynamicItemData.element.id,
                    dynamicItemData.element.id,//即newsFeedId动态id
                    dynamicItemData.element.points,//即分数 相比较
                    scene.position,//点赞的哪个位置
                    isComments
                )
            )
        }

    }
}
