package com.evtavo.thinkim.ui.helper

import android.media.MediaMetadataRetriever

/** A video file's details. */
object VideoHelper {
    /** Its length in milliseconds; 0 when it cannot be read. */
    fun getVideoDuration(path: String): Long = try {
        MediaMetadataRetriever().run {
            try {
                setDataSource(path)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } finally {
                release()
            }
        }
    } catch (e: Exception) {
        0L
    }
}
