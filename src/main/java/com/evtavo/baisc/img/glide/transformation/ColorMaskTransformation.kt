/*
 * Tints a loaded picture by drawing one colour over a mutable ARGB_8888 copy of it. The colour is
 * also the cache key, equality and hash, so masks of the same colour count as one transformation.
 */
package com.evtavo.baisc.img.glide.transformation

import android.graphics.Bitmap
import android.graphics.Canvas
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Glide transformation that lays a colour (with its alpha) over the whole picture.
 */
class ColorMaskTransformation(private val color: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        // drawColor blends in source-over mode, so a half-transparent colour leaves the picture
        // showing through.
        Canvas(bitmap).drawColor(color)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("ColorMaskTransformation$color".toByteArray())
    }

    override fun equals(other: Any?) = other is ColorMaskTransformation && other.color == color

    override fun hashCode() = color
}
