/*
 * Copies a folder tree in the background and sends progress as a percentage to a listener on the
 * UI thread. copyDirectory checks the source, creates the target and submits one task to
 * FileCopyThreadPool. That task can first sum the source size into totalBytes, then walk the tree
 * with directoryCopy, which creates subfolders itself and submits one FileCopyTask per file. The
 * per-file tasks add to the shared copiedBytes and update lastTickTime while holding a lock on the
 * FileCopyUtils class. Because these counters are object fields, copies running at the same time
 * share a single progress count.
 */
package com.evtavo.baisc.utils

import android.app.Activity

import com.blankj.utilcode.util.LogUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object FileCopyUtils {
    private const val TAG = "FileCopyUtils"

    /**
     * Set only when copyDirectory is called with isCalculate true. While it is zero, file copies
     * send no percentages.
     */
    var totalBytes = 0L  // 文件总字节数

    private var lastTickTime: Long = 0  // 上次通知进度的时间

    /**
     * Reset to 0 only together with totalBytes, so without isCalculate it keeps counting on from
     * earlier copies.
     */
    var copiedBytes: Long = 0  // 已复制字节数

    /**
     * @param isCalculate 是否计算文件大小
     */
    fun copyDirectory(
        activity: Activity,
        source: String,
        destination: String,
        isCalculate: Boolean,
        progressListener: CopyProgressListener?
    ): Boolean {
        val sourceDirectory = File(source)
        val targetDirectory = File(destination)
        if (!sourceDirectory.exists()) { //源地址未找到
            return false
        }
        if (!targetDirectory.exists()) { //目录不存在先创建
            targetDirectory.mkdirs()
        }
        val files: Array<File>? = sourceDirectory.listFiles()

        // An empty source, or one that cannot be listed, reports 100 at once and returns true
        // without starting a task.
        if (files.isNullOrEmpty()) { //空文件夹或无法列出
            activity.runOnUiThread { progressListener?.onProgressUpdate(100) }
            return true
        }

        // copyDirectory returns true right after submitting, so the caller sees completion only as
        // progress reaching 100 through the listener.
        FileCopyThreadPool.instance.submit{
            // 任务开始
            activity.runOnUiThread {  progressListener?.onProgressUpdate(-2) }
            synchronized(FileCopyUtils::class.java) {
                // 计算文件大小
                if (isCalculate) { // 计算文件大小预计会影响传输速度
                    totalBytes = com.blankj.utilcode.util.FileUtils.getLength(sourceDirectory)
                    copiedBytes = 0
                }
            }

            directoryCopy(activity, sourceDirectory, targetDirectory, progressListener)
        }

        return true
    }

    /**
     * Each FileCopyTask allocates its own 3 MiB buffer.
     */
    private const val BUF_SIZE_TEST = 1024 * 1024 * 3  // 1M = 1024 * 1024

    private fun copyFileByFileStream(activity: Activity?, sourceFile: File, targetFile: File, listener: CopyProgressListener?) {
        val inputStream = FileInputStream(sourceFile)
        val outputStream = FileOutputStream(targetFile)
        val buffer = ByteArray(BUF_SIZE_TEST)
        var bytesRead = 0

        while ((inputStream.read(buffer).also { bytesRead = it }) > 0) {
            outputStream.write(buffer, 0, bytesRead)

            // 更新进度
            synchronized(FileCopyUtils::class.java) {
                copiedBytes += bytesRead

                var progress: Int
                // The listener gets at most one update per second; for example, with totalBytes
                // 1000 and copiedBytes 250 it receives 25. A chunk inside that second is reported
                // only if progress reaches 100 or more. In that case 100 is posted and
                // lastTickTime is reset, so the next copy reports at once.
                if (totalBytes != 0L && (System.currentTimeMillis() - lastTickTime > 1000)) {
                    progress = (copiedBytes * 100 / totalBytes).toInt()
                    activity?.runOnUiThread {
                        listener?.onProgressUpdate(progress)
                        if (progress >= 100) lastTickTime = 0
                    }

                    LogUtils.e(TAG, "当前线程数量:${Thread.activeCount()}")
                    lastTickTime = System.currentTimeMillis()
                } else if (totalBytes != 0L) {
                    progress = (copiedBytes * 100 / totalBytes).toInt()
                    if (progress >= 100) {
                        // 进度发送有延迟,传输完按钮显示100
                        activity?.runOnUiThread {
                            listener?.onProgressUpdate(100)
                        }
                        lastTickTime = 0
                    }
                }
            }
        }
        // The streams are closed only after the whole file has been copied.
        inputStream.close()
        outputStream.close()
    }


    /**
     * Runs on a pool thread. Folders are created and recursed into directly, while files are
     * copied by separate pool tasks, so this returns before those copies finish.
     */
    private fun directoryCopy(activity: Activity, sourceDirectory: File?, targetDirectory: File?, listener: CopyProgressListener?) {
        val files = sourceDirectory?. listFiles()
        if (files != null) {
            for (file in files) {
                val fileName = file.name
                val targetFile = File(targetDirectory, fileName)

                if (file.isDirectory) {
                    // 如果是文件夹，递归复制
                    if (!targetFile.exists()) {
                        targetFile.mkdirs()
                    }
                    directoryCopy(activity, file, targetFile, listener)
                    LogUtils.e("复制2" + Thread.currentThread().name)

                } else {
                    // 如果是文件，直接复制文件
                    LogUtils.e("复制1" + Thread.currentThread().name)
                    val fileCopyThreadPool: FileCopyThreadPool = FileCopyThreadPool.instance
                    fileCopyThreadPool.submit(FileCopyTask(activity, file, targetFile, listener))
                }
            }
        }
    }

    class FileCopyTask(
        private val activity: Activity,
        private val sourceFile: File,
        private val targetFile: File, private val progressListener: CopyProgressListener?
    ) : Runnable {
        override fun run() {
            copyFileByFileStream(activity, sourceFile, targetFile, progressListener)
        }
    }

    private fun getTotalFiles(files: Array<File>): Int {
        var count = 0

        for (file in files) {
            if (file.isDirectory) {
                count += getTotalFiles(file.listFiles())
            } else {
                count++
            }
        }
        return count
    }

    private fun getTotalBytes(files: Array<File>): Long {
        var totalBytes = 0L

        for (file in files) {
            totalBytes += if (file.isDirectory) {
                getTotalBytes(file.listFiles())
            } else {
                file.length()
            }
        }

        return totalBytes
    }

    /**
     * Progress values are 0 to 100 while copying, 100 for an empty source, and -2 when the
     * background task starts.
     */
    interface CopyProgressListener {
        fun onProgressUpdate(progress: Int)
    }
}
