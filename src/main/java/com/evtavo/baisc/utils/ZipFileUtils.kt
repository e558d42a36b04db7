package com.evtavo.baisc.utils

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Zipping of files and folders. */
object ZipFileUtils {
    /** Zips a file, or a folder with everything in it, into zipPath; false on failure. */
    @JvmStatic
    fun zipFolder(srcPath: String, zipPath: String): Boolean = try {
        val src = File(srcPath)
        File(zipPath).parentFile?.mkdirs()
        ZipOutputStream(File(zipPath).outputStream()).use { zip ->
            val base = src.parentFile ?: src
            src.walkTopDown().filter { it.isFile }.forEach { f ->
                zip.putNextEntry(ZipEntry(f.relativeTo(base).path))
                f.inputStream().use { it.copyTo(zip) }
                zip.closeEntry()
            }
        }
        true
    } catch (e: Exception) {
        false
    }
}
