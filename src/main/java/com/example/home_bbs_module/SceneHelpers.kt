package com.example.home_bbs_module

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.evtavo.baisc.base.core.scene.BaseScene
import com.evtavo.baisc.utils.statistics.StatisticsUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/* Helpers the community screens call as if the base scene had them. */

/** Loads [model] (URL, file, resource) into [iv] cut to a circle; [placeholder] while loading and on failure. */
fun circleImgLoader(model: Any?, iv: ImageView, @DrawableRes placeholder: Int = 0) {
    Glide.with(iv).load(model).circleCrop().placeholder(placeholder).error(placeholder).into(iv)
}

/** Loads [model] into [iv] with corners of [radius] pixels. */
fun roundedCornersImgLoader(model: Any?, iv: ImageView, radius: Int) {
    Glide.with(iv).load(model).transform(RoundedCorners(radius.coerceAtLeast(1))).into(iv)
}

/** Shows [popup], destroyed when dismissed; a touch outside closes it only when [isDismissOnTouchOutside]. */
fun BaseScene.showXpopupIsDestroyOnDismiss(popup: BasePopupView, isDismissOnTouchOutside: Boolean) {
    XPopup.Builder(requireActivity()).isDestroyOnDismiss(true).dismissOnTouchOutside(isDismissOnTouchOutside)
        .asCustom(popup).show()
}

/** The base parameters of a statistics event (a new map each time). */
val StatisticsUtils.dataJsonBaseParams: HashMap<String, String> get() = getDataJsonBaseParams()
