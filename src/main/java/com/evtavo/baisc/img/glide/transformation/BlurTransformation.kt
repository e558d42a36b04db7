/*
 * A Glide bitmap transformation. It shrinks the source by the sampling factor, blurs the small
 * copy with two box-blur rounds and can darken its colour channels. It returns a pooled bitmap of
 * the reduced size, not outWidth by outHeight. The cache key, equals and hashCode all use the same
 * three settings, so instances with equal settings count as the same transformation.
 */
package com.evtavo.baisc.img.glide.transformation

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs an image (a box blur over a copy scaled down by [sampling]) and scales its brightness by
 * [brightness]: 1 keeps it, 0.8 darkens it by a fifth.
 */
class BlurTransformation @JvmOverloads constructor(
    context: Context,
    private val brightness: Float = 1f,
    private val radius: Int = 10,
    private val sampling: Int = 4,
) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division with a floor of one: a 10×3 image with sampling 4 becomes 2×1 and never
        // zero-sized.
        val w = (toTransform.width / sampling).coerceAtLeast(1)
        val h = (toTransform.height / sampling).coerceAtLeast(1)
        val small = Bitmap.createScaledBitmap(toTransform, w, h, true)
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        // The radius counts pixels of the small copy, so on the source it covers about radius
        // times sampling pixels.
        boxBlur(pixels, w, h, radius)
        boxBlur(pixels, w, h, radius)
        // Brightness is clamped to 0..1, so values above 1 cannot brighten, and alpha is kept as
        // is. With f at 0.8, a red of 200 becomes 160.
        val f = brightness.coerceIn(0f, 1f)
        if (f < 1f) {
            for (i in pixels.indices) {
                val p = pixels[i]
                val r = ((p shr 16 and 0xFF) * f).toInt()
                val g = ((p shr 8 and 0xFF) * f).toInt()
                val b = ((p and 0xFF) * f).toInt()
                pixels[i] = (p and 0xFF000000.toInt()) or (r shl 16) or (g shl 8) or b
            }
        }
        val out = pool.get(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        // createScaledBitmap can return the source itself when the size is unchanged, so only a
        // separate copy is recycled.
        if (small !== toTransform) small.recycle()
        return out
    }

    /** One horizontal and one vertical pass of a moving-average blur. */
    private fun boxBlur(px: IntArray, w: Int, h: Int, r: Int) {
        val tmp = IntArray(px.size)
        // The second call swaps len with lines and the two strides, so the same routine blurs the
        // columns of tmp back into px.
        pass(px, tmp, w, h, r, 1, w)
        pass(tmp, px, h, w, r, w, 1)
    }

    private fun pass(src: IntArray, dst: IntArray, len: Int, lines: Int, r: Int, step: Int, lineStep: Int) {
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until len) {
                var a = 0; var red = 0; var g = 0; var b = 0; var n = 0
                // The window is clipped at the ends of the line, and n counts only the pixels
                // summed. With r at 10, the first pixel of a line at least 11 long averages 11
                // pixels.
                for (k in (i - r).coerceAtLeast(0)..(i + r).coerceAtMost(len - 1)) {
                    val p = src[base + k * step]
                    a += p ushr 24; red += p shr 16 and 0xFF; g += p shr 8 and 0xFF; b += p and 0xFF; n++
                }
                dst[base + i * step] = (a / n shl 24) or (red / n shl 16) or (g / n shl 8) or (b / n)
            }
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformation$brightness$radius$sampling".toByteArray())
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.brightness == brightness && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = "BlurTransformation$brightness$radius$sampling".hashCode()
}
