package com.evtavo.diagnosebase.utils

import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.task.DownloadTask

/**
 * Hears one soft package's download (Aria's task events) and install (the unzip after it); every
 * event does nothing unless overridden.
 */
interface DownloadSoftTaskListener : DownloadTaskListener {
    override fun onWait(task: DownloadTask?) {}
    override fun onPre(task: DownloadTask) {}
    override fun onTaskPre(task: DownloadTask?) {}
    override fun onTaskResume(task: DownloadTask?) {}
    override fun onTaskStart(task: DownloadTask?) {}
    override fun onTaskStop(task: DownloadTask?) {}
    override fun onTaskCancel(task: DownloadTask?) {}
    override fun onTaskFail(task: DownloadTask?, e: Exception?) {}
    override fun onTaskComplete(task: DownloadTask?) {}
    override fun onTaskRunning(task: DownloadTask?) {}
    override fun onNoSupportBreakPoint(task: DownloadTask?) {}

    /** The download went on (or stopped, or finished). */
    fun onDownLoadProgress(task: DownloadTask?) {}

    /** The install is at [progress] percent. */
    fun onUnZipProgress(task: DownloadTask?, progress: Int) {}

    fun onInstallFinish(task: DownloadTask?) {}

    fun onDownLoadOrInstallFail(task: DownloadTask?) {}
}
