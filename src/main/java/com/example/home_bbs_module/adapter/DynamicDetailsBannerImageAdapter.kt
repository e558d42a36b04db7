package com.example.home_bbs_module.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtavo.baisc.entity.BannerDataBean
import com.youth.banner.adapter.BannerAdapter

/** The pictures of a post in the detail screen's banner; each fills the banner (its pager takes only full pages), which is [screenWidth] wide. */
class DynamicDetailsBannerImageAdapter(list: List<BannerDataBean>, private val screenWidth: Int) :
    BannerAdapter<BannerDataBean, DynamicDetailsBannerImageAdapter.Holder>(list) {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return Holder(image)
    }

    override fun onBindView(holder: Holder, data: BannerDataBean, position: Int, size: Int) {
        Glide.with(holder.image).load(data.imageUrl).into(holder.image)
    }
}
