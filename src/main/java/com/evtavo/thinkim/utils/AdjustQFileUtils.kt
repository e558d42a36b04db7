package com.evtavo.thinkim.utils

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import java.io.File
import java.io.IOException

/** Saving files where the user finds them, by MediaStore from Android 10 (Q) on. */
object AdjustQFileUtils {
    fun isAndroidQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** Copies a file of the app into Downloads/ThinkIM under the given name. */
    fun copyPrivateToDownload(context: Context, path: String, name: String) {
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, name)
            put(MediaStore.Downloads.RELATIVE_PATH, "Download/ThinkIM")
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("no download entry for $name")
        resolver.openOutputStream(uri)!!.use { out -> File(path).inputStream().use { it.copyTo(out) } }
    }
}
