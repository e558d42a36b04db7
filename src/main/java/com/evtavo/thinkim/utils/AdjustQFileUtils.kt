/*
 * Copies files the app holds into the shared Downloads or Pictures folders, each under a ThinkIM
 * subfolder. On Android 10 and later it inserts a MediaStore row and streams the bytes into it;
 * before that it copies the picture straight into the public Pictures directory.
 */
package com.evtavo.thinkim.utils

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.blankj.utilcode.util.ToastUtils
import com.evtavo.thinkim.R
import java.io.File
import java.io.IOException
import java.net.URLConnection

/** Saving files where the user finds them, by MediaStore from Android 10 (Q) on. */
object AdjustQFileUtils {
    /**
     * True from API 29, where MediaStore's Downloads collection and RELATIVE_PATH exist;
     * copyPrivateToDownload relies on both.
     */
    fun isAndroidQ() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /** Copies a file of the app into Downloads/ThinkIM under the given name. */
    fun copyPrivateToDownload(context: Context, path: String, name: String) {
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, name)
            put(MediaStore.Downloads.RELATIVE_PATH, "Download/ThinkIM")
        }
        val resolver = context.contentResolver
        // A null row from insert becomes an IOException that this method does not catch, so the
        // caller sees it.
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            ?: throw IOException("no download entry for $name")
        resolver.openOutputStream(uri)!!.use { out -> File(path).inputStream().use { it.copyTo(out) } }
    }

    /** Copies a picture of the chat into Pictures/ThinkIM (by MediaStore from Q on) and says so. */
    fun saveToLocalPic(activity: Activity, file: File) {
        val place = Environment.DIRECTORY_PICTURES + File.separator + "ThinkIM"
        try {
            if (isAndroidQ()) {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                    // The MIME type comes from the file's extension and falls back to image/jpeg
                    // when unknown; e.g. a.png gives image/png.
                    put(MediaStore.Images.Media.MIME_TYPE, URLConnection.guessContentTypeFromName(file.name) ?: "image/jpeg")
                    put(MediaStore.Images.Media.RELATIVE_PATH, place)
                }
                val uri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    ?: throw IOException("no picture entry for ${file.name}")
                activity.contentResolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            } else {
                // Before Q, a file of the same name is overwritten, and copyTo creates the ThinkIM
                // folder if needed.
                file.copyTo(File(Environment.getExternalStoragePublicDirectory(place), file.name), true)
            }
            // The success toast shows the relative place, e.g. Pictures/ThinkIM/a.jpg; an
            // exception on either path shows the failure toast instead.
            ToastUtils.showShort(ResUtils.getString(R.string.im_file_saved) + place + File.separator + file.name)
        } catch (e: Exception) {
            ToastUtils.showShort(ResUtils.getString(R.string.im_save_fail))
        }
    }
}
