package com.example.home_bbs_module.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File

/**
 * Compresses the picked pictures for upload: each is scaled so its longer side is at most
 * [MAX_SIDE] pixels and saved as JPEG in the cache; a picture that can't be read keeps its path
 * (the callback gets null as the compressed path).
 */
class ImageFileCompressEngine : CompressFileEngine {
    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        source.forEach { uri -> call?.onCallback(uri.toString(), compress(context, uri)) }
    }

    private fun compress(context: Context, uri: Uri): String? = runCatching {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(context, uri).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2
        val bitmap = open(context, uri).use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        val out = File(context.cacheDir, "compress_${System.currentTimeMillis()}_${uri.lastPathSegment?.hashCode()}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        out.absolutePath
    }.getOrNull()

    private fun open(context: Context, uri: Uri) =
        if (uri.scheme == null || uri.scheme == "file") File(uri.path.orEmpty()).inputStream()
        else context.contentResolver.openInputStream(uri) ?: error("no stream for $uri")

    private companion object {
        const val MAX_SIDE = 1280
    }
}
