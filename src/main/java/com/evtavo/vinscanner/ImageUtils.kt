package com.evtavo.vinscanner

import android.graphics.Bitmap
import android.graphics.Rect

object ImageUtils {
    /** The part of the bitmap inside rect (in the bitmap's pixels), kept within the bitmap. */
    fun cropBitmap(bitmap: Bitmap, rect: Rect): Bitmap {
        val r = Rect(rect)
        if (!r.intersect(0, 0, bitmap.width, bitmap.height)) return bitmap
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height())
    }
}
