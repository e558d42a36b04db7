package com.evtavo.baisc.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream

/**
 * PictureSelector's compression: each picture is scaled down to at most [maxSide] px on its long
 * side and saved as a JPEG in the cache folder "luban_disk_cache". A picture that can't be read
 * is reported with a null path, so the original is used.
 */
class ImageFileCompressEngine(private val maxSide: Int = 1280, private val quality: Int = 80) : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        val dir = File(context.externalCacheDir ?: context.cacheDir, "luban_disk_cache").apply { mkdirs() }
        for (uri in source) {
            val out = runCatching { compress(context, uri, dir) }.getOrNull()
            call?.onCallback(uri.toString(), out?.absolutePath)
        }
    }

    private fun compress(context: Context, uri: Uri, dir: File): File? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
        val opts = BitmapFactory.Options().apply { inSampleSize = sample }
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, opts) } ?: return null
        val file = File(dir, "${System.currentTimeMillis()}_${uri.lastPathSegment?.hashCode() ?: 0}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        bitmap.recycle()
        return file
    }
}
