/*
 * Binds one reply node into the item_comments_child layout. convert casts the node to Replay and
 * fills these in order: author tag, reply text, user name, date, like count, avatar, optional
 * attached image and four badge icons. Whether the author tag shows depends on
 * DynamicDetailsScene.curDynamicCreateUserId, so that shared value must hold the current dynamic's
 * creator id before rows bind. setColorForText tints the replied-to name inside the built "Reply
 * …" text.
 */
package com.example.home_bbs_module.provider

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.DynamicDetailsScene
import com.example.home_bbs_module.bean.DynamicDetailCommentBean.Record.Replay
import com.example.home_bbs_module.utils.NumberUtils
import com.evtavo.baisc.utils.TimeUtils
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.baisc.utils.roundedCornersImage
import com.evtavo.home_bbs.R
import java.util.regex.Pattern

class CommentsChildProvider : BaseNodeProvider() {
    /**
     * The node adapter picks a provider by matching view types. This one answers 2 and the root
     * provider answers 1, so the two must stay distinct.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = R.layout.item_comments_child

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // Throws ClassCastException for any node that is not a Replay.
        val entity = item as Replay
        // Hides the author tag unless this reply's userId equals the stored creator id of the
        // current dynamic.
        helper.setGone(R.id.tv_author, entity.userId != DynamicDetailsScene.curDynamicCreateUserId)
        val contentTv = helper.getView<TextView>(R.id.tv_content)
        val replyUserName = entity.replyUserName
        // With a replied-to name the text becomes, for example, "Reply Ann Nice shot", and only
        // the first occurrence of "Ann" is tinted. Without a name the raw comment is shown.
        if (!replyUserName.isNullOrEmpty()) {
            val colorPrimary = helper.itemView.resources.getColor(com.evtavo.baseres.R.color.text_color_ff7e868c)
            val content = "Reply ${entity.replyUserName} ${entity.commentContent}"
            setColorForText(contentTv,content,replyUserName,colorPrimary)
        } else {
            contentTv.text = entity.commentContent
        }


        val icon = helper.getView<ImageView>(R.id.iv_child_icon)
        val likedImg = helper.getView<ImageView>(R.id.iv_like)
        val postImg = helper.getView<ImageView>(R.id.iv_child_comment_img)
        // The liked value is passed as the drawable level, so the like icon's drawable picks its
        // state from it.
        likedImg.setImageLevel(entity.liked)

        helper.setText(R.id.tv_user_name,entity.userName)
            .setText(R.id.tv_date, TimeUtils.getTimeFormat(entity.createTime))
            .setText(R.id.tv_like_count, NumberUtils.amountConversion(entity.likedCount))

        icon.loadCircleImage(entity.avatar)

        // With no image URL the text stays visible even when empty. With an image, empty text is
        // hidden so only the picture shows, drawn with corner radius 8.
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


        // The check ignores case: "creator" or "CREATOR" gets the creator icon, and any other
        // non-empty value, such as "Star", gets the luminary icon.
        badge.reputation.let { reputation ->
            if (reputation.isNullOrEmpty()){
                tag1.visibility = View.GONE
            } else {
                tag1.visibility = View.VISIBLE
                tag1.setImageResource(if (reputation.uppercase() == "Creator".uppercase()) com.evtavo.baseres.R.drawable.ic_display_creator else com.evtavo.baseres.R.drawable.ic_luminary)
            }
        }

        // A badge is shown when its "show" flag is "0"
        badge.carOwner.let {
            // Each branch sets visibility both ways because a recycled row may still show the
            // previous item's badges. A null badge object, or any show value other than the match,
            // hides the icon.
            if (it?.show != null && it.show == "0"){
                tag2.visibility = View.VISIBLE
            } else {
                tag2.visibility = View.GONE
            }
        }

        badge.social.let {
            if (it?.show != null && it.show == "0"){
                tag3.visibility = View.VISIBLE
            } else {
                tag3.visibility = View.GONE
            }
        }

        badge.technician.let {
            if (it?.show != null && it.show == "0"){
                tag4.visibility = View.VISIBLE
            } else {
                tag4.visibility = View.GONE
            }
        }

    }
    fun setColorForText(textView: TextView, fullText: String, targetText: String, color: Int) {
        // indexOf returns the first match. For "Reply Ann hi" with target "Ann", start is 6 and
        // end is 9, so characters 6 to 8 are coloured.
        val startIndex = fullText.indexOf(targetText)
        if (startIndex == -1) return // 如果目标字符串不在完整字符串中，直接返回

        val endIndex = startIndex + targetText.length

        val spannableString = SpannableString(fullText)

        // 设置目标字符串的颜色
        spannableString.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The span covers exactly that range. Assigning the new text also drops any span left on a
        // recycled view.
        textView.text = spannableString
    }
    /**
     * Finds the first "target=digits" in url and returns the digits as an Int, or 0 if there is
     * none. For example, url "pic.jpg?w=640&h=480" with target "h" returns 480. A digit run larger
     * than the Int range makes toInt throw.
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
