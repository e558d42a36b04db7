// Stand-in for a video compressor library (not served by any registry; the publish screens call
// it without an import): it writes the video to the destination unchanged (no re-encoding) and
// reports its duration and size, so the posts go up with their videos.
package com.example.home_bbs_module

import android.content.Context
import android.media.MediaMetadataRetriever
import java.io.File

enum class Status { SUCCESS, FAILED, CANCEL, UNKNOWN }

enum class VideoFrameRate { FRAME_RATE_LOW, FRAME_RATE_HIGH, FRAME_RATE_HIGH2 }

enum class VideoDeResolution { DURATION_78_B, DURATION_50 }

enum class AudioCompressionConfiguration { LOW_QUALITY, HIGH_QUALITY }

class CompressConfiguration(
    val frameRate: VideoFrameRate,
    val deResolution: VideoDeResolution,
    val bitRate: Int,
    val audio: AudioCompressionConfiguration
)

object VideoCompressor {
    /** The outcome: [duration] in seconds, [fileSize] in bytes. */
    class Result(val status: Status, val duration: Double, val fileSize: Long)

    /** [path] is the written file, null when the source could not be read. */
    class CompressedFile(val path: String?, val destPath: String)

    fun compress(
        context: Context,
        srcPath: String?,
        destPath: String,
        configuration: CompressConfiguration,
        onProgress: (Float) -> Unit
    ): Result {
        val written = compress(context, srcPath, destPath).path ?: return Result(Status.FAILED, 0.0, 0)
        onProgress(100f)
        val millis = runCatching {
            MediaMetadataRetriever().run {
                setDataSource(written)
                extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).also { release() }
            }?.toLong()
        }.getOrNull() ?: 0L
        return Result(Status.SUCCESS, millis / 1000.0, File(written).length())
    }

    fun compress(context: Context, srcPath: String?, destPath: String): CompressedFile {
        val source = srcPath?.let(::File)?.takeIf { it.isFile } ?: return CompressedFile(null, destPath)
        val target = File(destPath)
        target.parentFile?.mkdirs()
        source.copyTo(target, overwrite = true)
        return CompressedFile(target.path, destPath)
    }
}
