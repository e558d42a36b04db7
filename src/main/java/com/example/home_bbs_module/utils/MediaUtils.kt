package com.example.home_bbs_module.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import java.io.File

object MediaUtils {
    /** Saves the first frame of the video at [videoPath] as JPEG [fileName] in [dirPath]; false when it can't be read. */
    fun getFirstVideoFrameAndSave(context: Context, videoPath: String?, dirPath: String, fileName: String): Boolean {
        if (videoPath.isNullOrEmpty()) return false
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            val frame = retriever.getFrameAtTime(0) ?: return false
            val dir = File(dirPath).apply { mkdirs() }
            File(dir, fileName).outputStream().use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            false
        } finally {
            runCatching { retriever.release() }
        }
    }
}
