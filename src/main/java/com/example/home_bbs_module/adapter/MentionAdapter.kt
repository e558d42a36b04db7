/*
 * Binds MentionBean.Record notification rows that are either a mention or a comment, chosen by
 * item.mention. The header label embeds TimeUtils.getTimeFormat of createTime, and the body takes
 * content for mentions or commentContent for comments. Comments carrying a commentUrl also show a
 * rounded thumbnail that opens previewImg, a one-image PictureSelector preview. In every branch,
 * fileType 3 hides the text line.
 */
package com.example.home_bbs_module.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.example.home_bbs_module.bean.MentionBean
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener
import com.evtavo.baisc.utils.GlideEngine
import com.evtavo.baisc.utils.TimeUtils
import com.evtavo.baisc.utils.loadCircleImage
import com.evtavo.baisc.utils.roundedCornersImage
import com.evtavo.home_bbs.R

class MentionAdapter : BaseQuickAdapter<MentionBean.Record, BaseViewHolder>(R.layout.item_mention) {
    override fun convert(holder: BaseViewHolder, item: MentionBean.Record) {
        val ivcommenturl = holder.getView<ImageView>(R.id.iv_comment_pic)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        loadCircleImage(holder.getView(R.id.iv_icon),item.avatar)
        val ivPic = holder.getView<ImageView>(R.id.iv_pic)
        val context = holder.itemView.context
        // Every row shows the post's own newsUrl image with rounded corners in ivPic.
        roundedCornersImage(ivPic,context,item.newsUrl)
        // Only mention == 0 gets the comment_you label, and any other value gets mention_you. The
        // content branch below treats only 1 as a mention, so a value of 2 would get the mention
        // label with comment content.
        val time = if (item.mention == 0) context.getString(
            com.evtavo.baseres.R.string.comment_you,
            TimeUtils.getTimeFormat(item.createTime)
        ) else {
            context.getString(com.evtavo.baseres.R.string.mention_you, TimeUtils.getTimeFormat(item.createTime))
        }
        holder.setText(R.id.tv_name, item.userName)
            .setText(R.id.tv_time, time)
        if (item.mention == 1) {
            holder.setText(R.id.tv_content, item.content)
            ivcommenturl.visibility = View.GONE
            if(item.fileType==3){
                tvContent.visibility = View.GONE
            }else {
                tvContent.visibility = View.VISIBLE
            }
        } else {
            holder.setText(R.id.tv_content, item.commentContent)
            if (item.commentUrl.isNotEmpty()) {

                // This reads the text just set from commentContent, so a comment with an image but
                // empty text shows only the thumbnail.
                if(tvContent.text.isNotEmpty()){
                    if(item.fileType==3){
                        tvContent.visibility = View.GONE
                    }else {
                        tvContent.visibility = View.VISIBLE
                    }
                }else{
                    tvContent.visibility = View.GONE
                }
                ivcommenturl.visibility = View.VISIBLE
                roundedCornersImage(ivcommenturl,this.context,item.commentUrl)
                // The listener is replaced on each bind, so a recycled thumbnail opens the current
                // row's commentUrl.
                ivcommenturl.setOnClickListener {
                    // 构建要预览的图片数据对象
                    val localMedia =
                        LocalMedia.generateHttpAsLocalMedia(item.commentUrl)


                    previewImg(ivcommenturl,localMedia)
                }
            }else{
                if(item.fileType==3){
                    tvContent.visibility = View.GONE
                }else {
                    tvContent.visibility = View.VISIBLE
                }
                ivcommenturl.visibility = View.GONE
            }

        }
    }

    /**
     * Opens the selector's full-screen preview at index 0 of a single-item list, loading through
     * GlideEngine; the delete callback takes no action.
     */
    private fun previewImg(iv: ImageView,localMedia: LocalMedia) {
        // 预览图片
        PictureSelector.create(context)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setExternalPreviewEventListener(object :
                OnExternalPreviewEventListener {
                override fun onPreviewDelete(position: Int) {

                }

                override fun onLongPressDownload(context: android.content.Context?, media: LocalMedia): Boolean {
                    return false
                }
            })
            .startActivityPreview(
                0,  // 第一个预览图片的position/index,
                false, arrayListOf(localMedia)
            )
    }
}
