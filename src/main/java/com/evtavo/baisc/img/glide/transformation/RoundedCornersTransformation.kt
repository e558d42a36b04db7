/*
 * Cuts a picture into a rounded rectangle inset by a margin. It draws the source through a bitmap
 * shader onto an ARGB_8888 bitmap taken from Glide's pool, then squares off the corners that the
 * corner type leaves sharp. Radius, margin and corner type together make the disk cache key,
 * equality and hash, so two instances with the same three values are treated as the same
 * transformation.
 */
package com.evtavo.baisc.img.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Rounds the corners named by [cornerType] with [radius] px, inside a margin of [margin] px. */
class RoundedCornersTransformation @JvmOverloads constructor(
    context: Context?,
    private val radius: Int,
    private val margin: Int,
    private val cornerType: CornerType = CornerType.ALL,
) : BitmapTransformation() {
    enum class CornerType { ALL, TOP, BOTTOM, LEFT, RIGHT }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val w = toTransform.width
        val h = toTransform.height
        // The output has the source's size; the requested outWidth and outHeight play no part.
        val out = pool.get(w, h, Bitmap.Config.ARGB_8888)
        out.setHasAlpha(true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val canvas = Canvas(out)
        val r = radius.toFloat()
        // With a 100x80 source and margin 5, the box runs from (5,5) to (95,75).
        val box = RectF(margin.toFloat(), margin.toFloat(), (w - margin).toFloat(), (h - margin).toFloat())
        canvas.drawRoundRect(box, r, r, paint)
        // Corners that stay square are painted over with plain rectangles.
        when (cornerType) {
            CornerType.ALL -> Unit
            CornerType.TOP -> canvas.drawRect(box.left, box.bottom - r, box.right, box.bottom, paint)
            CornerType.BOTTOM -> canvas.drawRect(box.left, box.top, box.right, box.top + r, paint)
            CornerType.LEFT -> canvas.drawRect(box.right - r, box.top, box.right, box.bottom, paint)
            CornerType.RIGHT -> canvas.drawRect(box.left, box.top, box.left + r, box.bottom, paint)
        }
        return out
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("RoundedCornersTransformation$radius$margin$cornerType".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornersTransformation &&
        other.radius == radius && other.margin == margin && other.cornerType == cornerType

    override fun hashCode(): Int = "RoundedCornersTransformation$radius$margin$cornerType".hashCode()
}
