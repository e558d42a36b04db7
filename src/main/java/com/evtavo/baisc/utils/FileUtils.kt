package com.evtavo.baisc.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile

/** File helpers of the app: reading and writing text, listing, copying, deleting, unzipping. */
object FileUtils {
    @JvmStatic
    fun isFileExits(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    @JvmStatic
    fun isFileExists(path: String?): Boolean = isFileExits(path)

    @JvmStatic
    fun createOrExistsDir(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val dir = File(path)
        return if (dir.exists()) dir.isDirectory else dir.mkdirs()
    }

    /** The text of a file, or null when it is missing or unreadable. */
    @JvmStatic
    fun readFile(path: String?): String? {
        if (path.isNullOrEmpty()) return null
        val file = File(path)
        if (!file.isFile) return null
        return runCatching { file.readText() }.getOrNull()
    }

    /** An asset's bytes; dir is the asset folder, or null for the root. */
    @JvmStatic
    fun readFileFromAssets(context: Context, dir: String?, name: String): ByteArray? {
        val path = if (dir.isNullOrEmpty()) name else "$dir/$name"
        return runCatching { context.assets.open(path).use { it.readBytes() } }.getOrNull()
    }

    /** The file's bytes as an upper-case hex string, "" when it can't be read. */
    @JvmStatic
    fun getFileByteHexString(path: String?): String {
        if (path.isNullOrEmpty() || !File(path).isFile) return ""
        val bytes = runCatching { File(path).readBytes() }.getOrNull() ?: return ""
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) sb.append(String.format("%02X", b.toInt() and 0xFF))
        return sb.toString()
    }

    /** Writes text to path, replacing the file; false on failure. */
    @JvmStatic
    fun saveFile(content: String?, path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        return runCatching {
            val file = File(path)
            file.parentFile?.mkdirs()
            file.writeText(content ?: "")
            true
        }.getOrDefault(false)
    }

    /** Writes text to dir/name (replacing it) and returns the file. */
    @JvmStatic
    fun writeTxtToFile(content: String?, dir: String, name: String): File {
        val folder = File(dir)
        folder.mkdirs()
        val file = File(folder, name.trimStart('/'))
        file.writeText(content ?: "")
        return file
    }

    /** Writes bytes to dir/name (replacing it); false on failure. */
    @JvmStatic
    fun whiteFileText(bytes: ByteArray?, dir: String, name: String): Boolean = runCatching {
        val folder = File(dir)
        folder.mkdirs()
        FileOutputStream(File(folder, name)).use { it.write(bytes ?: ByteArray(0)) }
        true
    }.getOrDefault(false)

    /** Copies a file into dir under name; false on failure. */
    @JvmStatic
    fun copyFile(src: File, dir: String, name: String): Boolean = runCatching {
        if (!src.isFile) return false
        File(dir).mkdirs()
        src.copyTo(File(dir, name), overwrite = true)
        true
    }.getOrDefault(false)

    /** Copies every file of the licence folder from into folder to. */
    @JvmStatic
    fun copyLicense(from: String, to: String): Boolean {
        val files = File(from).listFiles() ?: return false
        File(to).mkdirs()
        var ok = true
        for (f in files) {
            if (f.isFile) ok = copyFile(f, to, f.name) && ok
        }
        return ok
    }

    @JvmStatic
    fun rename(path: String, newPath: String): Boolean = File(path).renameTo(File(newPath))

    /** The files of a folder; empty when it is missing. */
    @JvmStatic
    fun listFilesInDir(path: String?): MutableList<File> {
        if (path.isNullOrEmpty()) return mutableListOf()
        return File(path).listFiles()?.toMutableList() ?: mutableListOf()
    }

    /** The files of a folder, newest first; null when it is missing. */
    @JvmStatic
    fun listFilesInDirSortByDes(path: String?): Array<File>? {
        if (path.isNullOrEmpty()) return null
        return File(path).listFiles()?.sortedByDescending { it.lastModified() }?.toTypedArray()
    }

    /** A file's size, or a folder's total size, in bytes. */
    @JvmStatic
    fun getLength(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { getLength(it) } ?: 0
    }

    @JvmStatic
    fun deleteFile(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val file = File(path)
        return !file.exists() || (file.isFile && file.delete())
    }

    @JvmStatic
    fun deleteDirectory(dir: File?): Boolean = dir == null || !dir.exists() || dir.deleteRecursively()

    @JvmStatic
    fun deleteDir(path: String?): Boolean = path.isNullOrEmpty() || deleteDirectory(File(path))

    @JvmStatic
    fun delete(path: String?): Boolean = deleteDir(path)

    /**
     * Unzips zipPath into destDir on a background thread, reporting to listener. deleteZip removes
     * the archive once it is unpacked.
     */
    @JvmStatic
    fun unZipEx(zipPath: String, destDir: String, deleteZip: Boolean, listener: UnZipListener?) {
        Thread {
            listener?.start()
            try {
                val root = File(destDir).canonicalFile
                ZipFile(zipPath).use { zip ->
                    val entries = zip.entries().toList()
                    entries.forEachIndexed { i, entry ->
                        val out = File(root, entry.name).canonicalFile
                        if (out != root && !out.path.startsWith(root.path.trimEnd(File.separatorChar) + File.separator)) throw SecurityException("Bad zip entry: ${entry.name}")
                        if (entry.isDirectory) {
                            out.mkdirs()
                        } else {
                            out.parentFile?.mkdirs()
                            zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                        }
                        listener?.progress(i + 1, entries.size)
                    }
                }
                if (deleteZip) File(zipPath).delete()
                listener?.success()
            } catch (e: Throwable) {
                listener?.error(-1, e)
            } finally {
                listener?.finished()
            }
        }.start()
    }
}
