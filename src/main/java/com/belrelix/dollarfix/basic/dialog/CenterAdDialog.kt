package com.belrelix.dollarfix.basic.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.evtavo.baisc.db.entity.ADBean
import com.evtavo.baseres.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * A centred advertisement: the ad's first image (lay_1) and a close button. A tap on the image
 * closes the dialog and hands the tapped view to onClick.
 */
class CenterAdDialog(
    context: Context,
    private val ad: ADBean.Advertising,
    private val onClick: (View?) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_center_ad_for_home

    override fun onCreate() {
        super.onCreate()
        val image = findViewById<ImageView>(R.id.lay_1)
        ad.img?.firstOrNull()?.let { Glide.with(image).load(it).into(image) }
        image.setOnClickListener {
            dismiss()
            onClick(it)
        }
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }
}
