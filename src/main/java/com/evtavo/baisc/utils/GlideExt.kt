package com.evtavo.baisc.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

private fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

/** Loads a url, file path, drawable or resource id cut to a circle. */
fun ImageView.loadCircleImage(source: Any?) {
    Glide.with(this).load(source).apply(RequestOptions.circleCropTransform()).into(this)
}

@JvmName("loadCircleImageInto")
fun loadCircleImage(imageView: ImageView, source: Any?) = imageView.loadCircleImage(source)

/** Loads an image centre-cropped with rounded corners of radiusDp. */
@JvmOverloads
fun ImageView.roundedCornersImage(context: Context, source: Any?, radiusDp: Int = 8) {
    Glide.with(this).load(source).transform(CenterCrop(), RoundedCorners(context.dp(radiusDp))).into(this)
}

fun ImageView.roundedCornersImage(source: Any?) = roundedCornersImage(context, source)

@JvmName("roundedCornersImageInto")
fun roundedCornersImage(imageView: ImageView, context: Context, source: Any?, radiusDp: Int = 8) =
    imageView.roundedCornersImage(context, source, radiusDp)

/** Loads an image kept in Glide's disk cache in full and resized form. */
fun ImageView.loadImageHadCache(source: Any?) {
    Glide.with(this).load(source).diskCacheStrategy(DiskCacheStrategy.ALL).into(this)
}

@JvmName("loadImageHadCacheInto")
fun loadImageHadCache(imageView: ImageView, source: Any?) = imageView.loadImageHadCache(source)
