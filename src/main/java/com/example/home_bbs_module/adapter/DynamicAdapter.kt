/*
 * Binds each DynamicListBean.Record into an item_dynamic card, switching between a normal post
 * layout and a draft layout keyed on createId. The picture height comes from width and height
 * values in the first content URL, read by extractValue and clamped to a band. That height is
 * stored back into item.imageHeight, so later binds of the same record reuse it without parsing.
 * The cover is then chosen by fileType, and the draft branch may override both the height and the
 * image. The constructor's type, compared against DynamicScene constants, adds scene-only extras:
 * a private marker and a numbered ranking badge.
 */
package com.example.home_bbs_module.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.DynamicScene
import com.example.home_bbs_module.bean.DynamicListBean
import com.example.home_bbs_module.utils.NumberUtils
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.baisc.utils.loadImageHadCache
import com.evtavo.home_bbs.R
import java.util.regex.Pattern
import com.evtavo.baisc.img.glide.transformation.ColorMaskTransformation

class DynamicAdapter(var type: Int) :
    BaseQuickAdapter<DynamicListBean.Record, BaseViewHolder>(R.layout.item_dynamic, null) {

    override fun convert(holder: BaseViewHolder, item: DynamicListBean.Record) {
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        val ivLike = holder.getView<ImageView>(R.id.iv_like)
        val llKLike = holder.getView<LinearLayout>(R.id.ll_like)
        val ivlock = holder.getView<ImageView>(R.id.iv_lock)
        val ivIsVideo = holder.getView<ImageView>(R.id.iv_is_video)
        val tvDraftCount = holder.getView<TextView>(R.id.tv_draft_count)
        // 仅自己可见
        if (item.visibleRange == 2) {
            ivlock.visibility = View.VISIBLE
        } else {
            ivlock.visibility = View.GONE
        }

        // setImageLevel selects a level of the like icon's drawable, so the value of item.liked
        // decides which state image the icon shows.
        ivLike.setImageLevel(item.liked)
        // The draft branch below reuses this same layoutParams object and overwrites its height
        // after this sizing step.
        val layoutParams = ivPic!!.layoutParams
        // 有图片时根据 URL 中的宽高参数计算图片高度并缓存
        if (item.contentUrls.isNotEmpty()) {
            // A positive imageHeight means this record was already sized on an earlier bind, while
            // zero sends it through URL parsing once.
            if (item.imageHeight > 0) {
                layoutParams!!.height = item.imageHeight
            } else if (item.contentUrls.isNotEmpty()) {
                val width = extractValue(item.contentUrls[0], "width")
                var height = extractValue(item.contentUrls[0], "height").toFloat()
                // A width of 0 means no width value was found, and such URLs get a fixed 140dp
                // height instead of being scaled.
                if (width > 0) {
                    // 最终渲染的宽度
                    val w = ConvertUtils.dp2px(186f).toFloat()
                    // Scales the source height by the factor that maps the source width onto the
                    // 186dp render width; e.g. on a 2x screen w is 372px, so a 1000x1000 URL gives
                    // 372px, which lies inside the 288–496px band and is used as is.
                    height *= (w / width)
                    // Clamps the height to 144–248dp; on that 2x screen a 1000x3000 URL scales to
                    // 1116px and is cut down to 496px, while a 1000x500 URL scales to 186px and is
                    // raised to 288px.
                    if (height < ConvertUtils.dp2px(144f)) {
                        layoutParams!!.height = ConvertUtils.dp2px(144f)
                    } else if (height > ConvertUtils.dp2px(248f)) {
                        layoutParams!!.height = ConvertUtils.dp2px(248f)
                    } else {
                        layoutParams!!.height = height.toInt()

                    }
                } else {
                    layoutParams!!.height = ConvertUtils.dp2px(140f)
                }
                // Stores the result on the record, including the 140dp fallback, so the next bind
                // takes the imageHeight branch.
                item.imageHeight = layoutParams!!.height
            }
            ivPic.layoutParams = layoutParams
        }
        // 帖子类型 1：图片，取第一张；其他类型取最后一个 jpg 作为封面
        if (item.fileType == 1) {
            // When the list is empty, a fileType 1 post shows the ic_def_pic placeholder.
            if (item.contentUrls.size > 0) {
                loadImageHadCache(ivPic, item.contentUrls[0])
            } else {
                val drawable =
                    context.resources.getDrawable(com.evtavo.baseres.R.drawable.ic_def_pic)
                loadImageHadCache(ivPic, drawable)
            }
        } else {
            // 返回图片数据，显示最后一个是封面
            if (item.contentUrls.size > 0) {
                // Each matching URL overwrites cover, so the last URL containing "jpg" anywhere in
                // its text wins; if none matches, the first URL is used, and posts with no URLs
                // load nothing here.
                var cover = ""
                for (contentUrl in item.contentUrls) {
                    if (contentUrl.contains("jpg")) {
                        cover = contentUrl
                    }
                }
                loadImageHadCache(ivPic, cover.ifEmpty { item.contentUrls[0] })
            }
        }

        // 草稿
        if (item.createId == -100) {
            // Drafts use a fixed 160dp height that overrides the one computed above, and this
            // value is not written to imageHeight.
            layoutParams!!.height = ConvertUtils.dp2px(160f)
            ivPic.layoutParams = layoutParams
            if (item.draftMediaPath != "") {
                // The draft's media path is loaded with a semi-transparent black
                // ColorMaskTransformation, which darkens the image.
                Glide.with(holder.itemView.context)
                    .load(item.draftMediaPath) // 图片的URL
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 设置缓存策略
                    .apply(
                        RequestOptions.bitmapTransform(
                            ColorMaskTransformation(
                                Color.parseColor(
                                    "#80000000"
                                )
                            )
                        )
                    )
                    .into(ivPic) // 将处理后的图片加载到ImageView中
            } else {
                // With no draft media path, the placeholder drawable gets the same mask, so every
                // draft card appears dimmed.
                Glide.with(holder.itemView.context)
                    .load(context.resources.getDrawable(com.evtavo.baseres.R.drawable.ic_def_pic))
                    .diskCacheStrategy(DiskCacheStrategy.ALL) // 设置缓存策略
                    .apply(
                        RequestOptions.bitmapTransform(
                            ColorMaskTransformation(
                                Color.parseColor(
                                    "#80000000"
                                )
                            )
                        )
                    )
                    .into(ivPic) // 将处理后的图片加载到ImageView中
            }

            // Draft cards hide the title, author and like block and show the draft icon, label and
            // count instead; the else branch reverses each of these four visibilities, so a
            // recycled holder is switched back for normal posts.
            holder.getView<RelativeLayout>(R.id.ll_dynamic_content).visibility = View.GONE
            holder.getView<ImageView>(R.id.iv_draft_icon).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.tv_draft).visibility = View.VISIBLE
            tvDraftCount.visibility = View.VISIBLE
            // mine_draft_count is a format string that receives item.drafts as its text argument.
            tvDraftCount.text = String.format(
                context.getString(
                    com.evtavo.baseres.R.string.mine_draft_count
                ), item.drafts.toString()
            )
        } else {
            // NumberUtils.amountConversion formats likedCount before it is shown in
            // tv_like_number1.
            holder.setText(R.id.tv_title, item.title)
                .setText(R.id.tv_user_name, item.createName)
                .setText(R.id.tv_like_number1, NumberUtils.amountConversion(item.likedCount))

            holder.getView<RelativeLayout>(R.id.ll_dynamic_content).visibility = View.VISIBLE

            holder.getView<ImageView>(R.id.iv_draft_icon).visibility = View.GONE
            holder.getView<TextView>(R.id.tv_draft).visibility = View.GONE
            tvDraftCount.visibility = View.GONE
        }

        if (type == DynamicScene.TYPE_MINE_PRIVATE) {
            holder.getView<ImageView>(R.id.iv_private).visibility = View.VISIBLE
        }
        // The avatar is loaded from iconUrl for drafts and normal posts alike.
        loadCircleImage(holder.getView(R.id.iv_user_icon), item.iconUrl)

        // fileType 2 marks a video post; the video marker is hidden for any other value, including
        // fileType 1 images.
        if (item.fileType == 2) {
            ivIsVideo.visibility = View.VISIBLE
        } else {
            ivIsVideo.visibility = View.GONE
        }
        // 热门
        if (type == DynamicScene.TYPE_DYNAMIC_RANKINGS) {
            // setGone with false shows the tag, and the badge number is the one-based adapter
            // position, so position 0 reads 1.
            holder.setGone(R.id.tv_tag, false)
            val tv = holder.getView<TextView>(R.id.tv_tag)
            tv.text = (holder.layoutPosition + 1).toString()
            // Ranks 1 to 3 get their own background drawables; rank 1 and ranks 4 onward share the
            // fffefc text color, and ranks 2 and 3 share 664414.
            when (holder.layoutPosition + 1) {
                1 -> {
                    tv.setBackgroundResource(R.drawable.ic_rankings1)
                    tv.setTextColor(
                        holder.itemView.context.resources.getColor(com.evtavo.baseres.R.color.text_color_fffefc)
                    )
                }

                2 -> {
                    tv.setBackgroundResource(R.drawable.ic_rankings2)
                    tv.setTextColor(
                        holder.itemView.context.resources.getColor(com.evtavo.baseres.R.color.text_color_664414)
                    )
                }

                3 -> {
                    tv.setBackgroundResource(R.drawable.ic_rankings3)
                    tv.setTextColor(
                        holder.itemView.context.resources.getColor(com.evtavo.baseres.R.color.text_color_664414)
                    )
                }

                else -> {
                    tv.setBackgroundResource(R.drawable.ic_rankings4)
                    tv.setTextColor(
                        holder.itemView.context.resources.getColor(com.evtavo.baseres.R.color.text_color_fffefc)
                    )
                }
            }
        }
    }

    /**
     * Returns the first run of digits after "key=" anywhere in the input, e.g. key "height" on
     * "...?width=1080&height=1440" gives 1440. A missing key yields 0, and a digit run too large
     * for Int makes toInt throw NumberFormatException.
     */
    private fun extractValue(input: String, key: String): Int {
        val pattern = "$key=(\\d+)"
        val r = Pattern.compile(pattern)
        val m = r.matcher(input)
        return if (m.find()) {
            val value = m.group(1)
            value.toInt()
        } else {
            0 // 找不到指定的key时返回0
        }
    }

}
