package com.evtavo.baisc.utils

import java.io.File
import java.util.Locale

/** Sizes of folders, and byte counts as text. */
object MemorySizeUtils {
    @JvmStatic
    fun getDirLength(dir: File?): Long = FileUtils.getLength(dir)

    /** Deletes what a folder holds, keeping the folder itself. */
    @JvmStatic
    fun deleteDir(dir: File?): Boolean {
        val files = dir?.listFiles() ?: return false
        var ok = true
        for (f in files) ok = f.deleteRecursively() && ok
        return ok
    }

    /** 512 gives "512B", 1536 gives "1.50KB", and so on up to GB. */
    @JvmStatic
    fun byte2FitMemorySizeUnit(size: Long): String = when {
        size < 0 -> "0B"
        size < 1024 -> "${size}B"
        size < 1024L * 1024 -> String.format(Locale.US, "%.2fKB", size / 1024.0)
        size < 1024L * 1024 * 1024 -> String.format(Locale.US, "%.2fMB", size / 1048576.0)
        else -> String.format(Locale.US, "%.2fGB", size / 1073741824.0)
    }
}
