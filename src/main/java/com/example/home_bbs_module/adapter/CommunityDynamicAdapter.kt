/*
 * Binds community post records into list rows: author name, title, avatar, HTML content, like and
 * comment counts, and a horizontal strip of up to three images. The full convert fills every view
 * and builds a fresh inner BindingAdapter on each bind. The payload convert refreshes only the
 * like views after setLikeState marks a row with "COMMUNITY_LIKE". type and createUserId decide
 * whether the more icon, pin tag and creator badge appear. Avatar, image and like clicks go to the
 * listener set through setOnInnerItemClickListener, and nothing happens until one is set.
 */
package com.example.home_bbs_module.adapter

import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.brv.BindingAdapter
import com.example.home_bbs_module.bean.DynamicListBean
import com.luck.picture.lib.utils.DensityUtil
import com.evtavo.baisc.utils.roundedCornersImage
import com.evtavo.home_bbs.R

class CommunityDynamicAdapter (
    var type: Int = 1,
    var createUserId: String
) :

BaseQuickAdapter<DynamicListBean.Record, BaseViewHolder>(R.layout.item_community_dynamic){

    /**
     * Scratch list of image entries, reused from one bind to the next.
     */
    private val list = arrayListOf<ImageData>()
    //定义内部 Item 内部控件点击事件
    private var mItemInnerClickListener: OnInnerItemClickListener? = null
    /**
     * Partial-bind path, used when notifyItemChanged carries a payload. Only "COMMUNITY_LIKE" is
     * handled: it updates the like icon level and count without rebuilding the image strip. Any
     * other payload leaves the row unchanged.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: DynamicListBean.Record,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()){
            val ivIconLike = holder.getView<ImageView>(R.id.iv_icon_like)
            val tvLike = holder.getView<TextView>(R.id.tv_like)
            for (payload in payloads) {
                if (payload == "COMMUNITY_LIKE") {
                    ivIconLike.setImageLevel(item.liked)
                    tvLike.text = item.likedCount.toString()
                }
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: DynamicListBean.Record) {
        val rvIconlist = holder.getView<RecyclerView>(R.id.rv_icon_list)
        val ivIconLike = holder.getView<ImageView>(R.id.iv_icon_like)
        //置顶标签
        val tvPin = holder.getView<TextView>(R.id.tv_pin)
        //根布局
        val rlRoot = holder.getView<RelativeLayout>(R.id.rl_root)
        //更多图标
        val ivMore = holder.getView<ImageView>(R.id.iv_more)
        holder.setText(R.id.tv_dynamic_name, item.createName)
        holder.setText(R.id.tv_dynamic_title, item.title)
        //如果是我的动态显示更多图标,否则隐藏
        if (type == 2 && createUserId == SPUtils.getInstance().getString("user_id")){
            ivMore.visibility = View.VISIBLE
        } else {
            ivMore.visibility = View.GONE
        }

        //判断动态是否置顶,置顶需要显示标签,并且置顶的背景颜色为灰色
        if (type ==2 && item.top){
            tvPin.visibility = View.VISIBLE
            rlRoot.setBackgroundResource(com.evtavo.baisc.R.color.color_f5f5f5)
        } else {
            tvPin.visibility = View.GONE
            rlRoot.setBackgroundResource(com.evtavo.baisc.R.color.white)
        }


        if (!TextUtils.isEmpty(item.content)) {
            holder.setVisible(R.id.tv_dynamic_infomation, true)
            // 根据API级别选择加载HTML内容的方法
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.setText(R.id.tv_dynamic_infomation,replaceMediaTags(item.content))
            } else {
                holder.setText(R.id.tv_dynamic_infomation,Html.fromHtml(item.content))
            }
        } else {
            holder.setVisible(R.id.tv_dynamic_infomation, false)
        }

        holder.setText(R.id.tv_like, item.likedCount.toString())


        // The position is looked up when the avatar is clicked, not when the row is bound.
        holder.getView<ImageView>(R.id.iv_dynamic_icon).setOnClickListener {
            if (null != mItemInnerClickListener) {
                //点击用户图标事件回调
                mItemInnerClickListener!!.onUserIconClick(getItemPosition(item))
            }
        }

        //设置评论数
        holder.setText(R.id.tv_comment, item.commentTotal.toString())

        //初始当前用户图片
        Glide.with(context).load(item.iconUrl)
            .apply(
                RequestOptions.bitmapTransform(
                    CircleCrop())
            ).error(context.getDrawable(com.evtavo.baseres.R.drawable.icon_def_user))
            .into(holder.getView<ImageView>(R.id.iv_dynamic_icon))
        // The creator badge shows on posts whose createId, turned into a string, equals
        // createUserId.
        if (item.createId.toString() == createUserId){
            holder.getView<TextView>(R.id.tv_creator).visibility = View.VISIBLE
        } else {
            holder.getView<TextView>(R.id.tv_creator).visibility = View.GONE
        }

        //初始化二级列表
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rvIconlist.layoutManager = linearLayoutManager
        // A new inner adapter is built on every bind, and its onBind closures capture this row's
        // item, so sizes, the count label and clicks all refer to the current record.
        val adapter = BindingAdapter().apply {
            addType<ImageData>(R.layout.item_community_dynamic_image)

            onBind {
                val image = findView<ImageView>(R.id.iv_dinamic_image)
                val tvCount = findView<TextView>(R.id.tv_count)
                val layout = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, // 宽度根据内容自适应
                    ViewGroup.LayoutParams.WRAP_CONTENT // 高度根据内容自适应
                )
                // The size depends on the total URL count, including mp4 entries that are filtered
                // out below. One URL gives 170x170 dp, two give 170x200 dp, three or more give
                // 125x150 dp, and zero gives 0x0.
                when (item.contentUrls.size) {
                    0 -> {
                        layout.width = DensityUtil.dip2px(this.context, 0f)
                        layout.height = DensityUtil.dip2px(this.context, 0f)
                    }
                    1 -> {
                        layout.width = DensityUtil.dip2px(this.context, 170f)
                        layout.height = DensityUtil.dip2px(this.context, 170f)
                    }
                    2 -> {
                        layout.width = DensityUtil.dip2px(this.context, 170f)
                        layout.height = DensityUtil.dip2px(this.context, 200f)
                    }
                    else -> {
                        layout.width = DensityUtil.dip2px(this.context, 125f)
                        layout.height = DensityUtil.dip2px(this.context, 150f)
                    }
                }
                layout.marginEnd = DensityUtil.dip2px(this.context,5f)

                //第三张图片上显示图片总数
                if (position == 2){
                    tvCount.text = "+${item.contentUrls.size}"
                    tvCount.visibility = View.VISIBLE
                }

                // 设置布局参数
                image.layoutParams = layout
                image.roundedCornersImage((getModel() as ImageData).url)
                // The position passed on is the outer row position stored in ImageData, not the
                // image's index in the strip, together with the post's fileType.
                itemView.setOnClickListener {
                    if (null != mItemInnerClickListener) {
                        //点击二级item点击事件
                        mItemInnerClickListener!!.onInnerItemClick((getModel() as ImageData).position,item.fileType)
                    }
                }
                if(item.fileType == 2) {
                    //显示视频图标
                    findView<ImageView>(R.id.iv_is_video).visibility =  View.VISIBLE
                }
            }
        }
        // The one list field is shared by every row, so it is cleared and refilled on each bind;
        // the inner adapter gets a copy of it, not a view.
        list.clear()
        // URLs containing "mp4" anywhere are skipped. Each kept URL is paired with the row's
        // position as it is at bind time.
        item.contentUrls.forEach {
            if (!it.contains("mp4")){
                list.add(ImageData(it, getItemPosition(item)))
            }
        }
        // limitData caps the strip at three entries, whatever the number of URLs.
        adapter.models = limitData(list,3).toList()
        rvIconlist.adapter = adapter
        //设置喜欢图标状态
        ivIconLike.setImageLevel(item.liked)
        // liked 1 means already liked, so a tap asks to cancel. Any other value, including the 2
        // set by setLikeState, asks to like. The row itself changes only when setLikeState is
        // called.
        ivIconLike.setOnClickListener {
            if (item.liked == 1){
                if (null != mItemInnerClickListener) {
                    //取消点赞事件回调
                    mItemInnerClickListener!!.onCancelLikeItemClick(getItemPosition(item))
                }
            } else {
                if (null != mItemInnerClickListener) {
                    //点赞事件回调
                    mItemInnerClickListener!!.onLikeItemClick(getItemPosition(item))
                }
            }
        }

    }

    /**
     * Returns the first maxItems entries as a subList view when the list is longer, and otherwise
     * the list itself.
     */
    private fun <T> limitData(data: List<T>, maxItems: Int): List<T> {
        // 如果一级列表中的数据项超过最大数量,只截取前maxItems个
        return if (data.size > maxItems) {
            data.subList(0, maxItems)
        } else {
            data
        }
    }
    fun setOnInnerItemClickListener(listener: OnInnerItemClickListener?) {
        this.mItemInnerClickListener = listener
    }

    /**
     * [列表项内部 View 点击事件回调]
     */
    interface OnInnerItemClickListener {
        //用户图标点击事件
        fun onUserIconClick(position: Int)
        //图片点击 type 1 图片 2视频
        fun onInnerItemClick(position: Int,type: Int)
        //喜欢按钮点击事件
        fun onLikeItemClick(position: Int)
        //喜欢取消按钮点击事件
        fun onCancelLikeItemClick(position: Int)
    }

    /**
     * Updates the record at position and triggers the payload bind. With status true, the count
     * grows by likeCount, which defaults to 0, liked becomes 1 and points takes thumbType; for
     * example, a count of 5 with likeCount 1 gives 6. With false, the count drops by exactly 1 and
     * liked becomes 2, so 6 goes back to 5. position must be a valid index into data.
     */
    fun setLikeState(position: Int,status: Boolean,thumbType: Int= 0,likeCount: Int = 0){
        if (status){
            data[position].likedCount +=  likeCount
            data[position].liked = 1
            data[position].points = thumbType
            notifyItemChanged(position,"COMMUNITY_LIKE")
        } else {
            data[position].likedCount -=  1
            data[position].liked = 2
            notifyItemChanged(position,"COMMUNITY_LIKE")
        }
    }

    /**
     * 将HTML中的图片和视频标签替换为文字占位
     */
    fun replaceMediaTags(input: String): Spanned {
        // 替换 img 标签
        var result = Regex("<img[^>]*?>", RegexOption.IGNORE_CASE)
            .replace(input, "[${context.resources.getString(com.evtavo.baseres.R.string.image)}]")
        // After img tags are replaced with the bracketed localized image label, each video element
        // is matched non-greedily up to the nearest closing tag and replaced with the bracketed
        // video label.
        result = Regex("<video.*?</video>", RegexOption.IGNORE_CASE)
            .replace(result, "[${context.resources.getString(com.evtavo.baseres.R.string.video)}]")
        // This flags overload needs API 24, which the caller checks before calling this method.
        return Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY, null, null)
    }
}
