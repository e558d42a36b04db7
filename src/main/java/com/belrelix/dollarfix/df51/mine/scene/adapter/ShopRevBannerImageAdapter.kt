/*
 * Banner pages for recommended goods: each page is a bare ImageView that fills the page, is
 * center-cropped, and shows the goods cover loaded by Glide.
 */
package com.belrelix.dollarfix.df51.mine.scene.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtavo.baisc.api.download.bean.GoodsBean
import com.youth.banner.adapter.BannerAdapter

/** The store's recommended goods: the cover of each, filling the banner. */
class ShopRevBannerImageAdapter(list: List<GoodsBean>) :
    BannerAdapter<GoodsBean, ShopRevBannerImageAdapter.Holder>(list) {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * Uses the same holder shape as the ad banner, built in code without a layout.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return Holder(image)
    }

    override fun onBindView(holder: Holder, data: GoodsBean, position: Int, size: Int) {
        // Each bind loads into the same view, so Glide replaces any earlier request on a reused
        // holder.
        Glide.with(holder.image).load(data.goods_cover).into(holder.image)
    }
}
