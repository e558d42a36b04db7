/*
 * Binds one top-level comment node, a Record, into item_comments_root; it is the root-level
 * counterpart of CommentsChildProvider. convert fills the author tag, user name, text, date, like
 * count, avatar, optional attached image and four badge icons. It reads
 * DynamicDetailsScene.curDynamicCreateUserId to decide whether the commenter created the dynamic.
 * Unlike the reply row, the text is set as plain content, with no reply prefix or colouring.
 * previewImg opens PictureSelector's external preview for a single media item, using Glide as the
 * image engine.
 */
package com.example.home_bbs_module.provider

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.DynamicDetailsScene
import com.example.home_bbs_module.bean.DynamicDetailCommentBean.Record
import com.example.home_bbs_module.utils.NumberUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.TimeUtils
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.baisc.utils.roundedCornersImage
import com.evtavo.home_bbs.R
import java.util.regex.Pattern

class CommentsRootProvider : BaseNodeProvider() {
    /**
     * View type 1 must differ from the reply provider's 2 so the node adapter can tell root rows
     * from reply rows.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = R.layout.item_comments_root

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Any node that is not a Record makes this cast throw ClassCastException.
        val entity = item as Record
        // The author tag stays visible only when the commenter's userId matches the creator id
        // stored on DynamicDetailsScene.
        helper.setGone(R.id.tv_author, entity.userId != DynamicDetailsScene.curDynamicCreateUserId)
        helper.setText(R.id.tv_user_name,entity.userName).setText(R.id.tv_content, entity.commentContent).setText(R.id.tv_date, TimeUtils.getTimeFormat(entity.createTime))
            .setText(R.id.tv_like_count, NumberUtils.amountConversion(entity.likedCount))

        val contentTv = helper.getView<TextView>(R.id.tv_content)
        val icon = helper.getView<ImageView>(R.id.iv_icon)
        val likedImg = helper.getView<ImageView>(R.id.iv_like)
        val postImg = helper.getView<ImageView>(R.id.iv_comment_img)
        // The liked value becomes the image level of the like icon, which selects the drawable
        // state shown.
        likedImg.setImageLevel(entity.liked)

        icon.loadCircleImage(entity.avatar)

        // When an image is attached and the comment text is empty, the text view is hidden and
        // only the image, with corner radius 8, remains. Without an image, the text view is always
        // visible.
        if (entity.commentUrl.isNullOrEmpty()){
            contentTv.visibility = View.VISIBLE
            postImg.visibility = View.GONE
        } else {
            contentTv.visibility = if (entity.commentContent.isNullOrEmpty()) View.GONE else View.VISIBLE
            postImg.visibility = View.VISIBLE
            postImg.roundedCornersImage(context,entity.commentUrl,8)
        }

        val tag1 = helper.getView<ImageView>(R.id.iv_badge1)
        val tag2 = helper.getView<ImageView>(R.id.iv_badge2)
        val tag3 = helper.getView<ImageView>(R.id.iv_badge3)
        val tag4 = helper.getView<ImageView>(R.id.iv_badge4)
        val badge = entity.badge

        // Any casing of "Creator" selects the creator drawable. Any other non-empty reputation
        // falls back to the luminary drawable, and null or empty hides the icon.
        badge.reputation.let { reputation ->
            if (reputation.isNullOrEmpty()){
                tag1.visibility = View.GONE
            } else {
                tag1.visibility = View.VISIBLE
                tag1.setImageResource(if (reputation.uppercase() == "Creator".uppercase()) com.evtavo.baseres.R.drawable.ic_display_creator else com.evtavo.baseres.R.drawable.ic_luminary)
            }
        }

        // A badge is shown when its "show" flag is "0"
        entity.badge.carOwner.let {
            // Both branches are needed so a recycled row never keeps a badge from an earlier item.
            // A missing carOwner object hides the icon.
            if (it?.show != null && it.show == "0"){
                tag2.visibility = View.VISIBLE
            } else {
                tag2.visibility = View.GONE
            }
        }

        entity.badge.social.let {
            if (it?.show != null && it.show == "0"){
                tag3.visibility = View.VISIBLE
            } else {
                tag3.visibility = View.GONE
            }
        }

        entity.badge.technician.let {
            if (it?.show != null && it.show == "0"){
                tag4.visibility = View.VISIBLE
            } else {
                tag4.visibility = View.GONE
            }
        }

    }

    /**
     * Sets up a no-op delete callback and a long-press handler that returns false, then starts the
     * preview at index 0 of a one-element list holding media. The iv argument is not read.
     */
    private fun previewImg(iv : ImageView, media: LocalMedia) {
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setExternalPreviewEventListener(object : OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {
                }

                override fun onLongPressDownload(context: Context?, media: LocalMedia?): Boolean {
                    return false
                }
            })
            .startActivityPreview(0,false, arrayListOf(media))
    }
    /**
     * Same lookup as in the reply provider: it returns the first "target=digits" match as an Int,
     * or 0. For example, target "w" on "a.png?w=720" gives 720.
     */
    fun extractValue(url: String?, target: String): Int {
        val pattern = Pattern.compile("$target=(\\d+)")
        val matcher = pattern.matcher(url)
        if (matcher.find()) {
            return matcher.group(1).toInt()
        }
        return 0
    }
}
