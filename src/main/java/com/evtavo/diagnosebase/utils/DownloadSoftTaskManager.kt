/*
 * Tracks soft packages by link in two phases: Aria's download, whose state is read live from
 * Aria's entity for the link, and an install, whose state lives in an in-memory Record that load
 * creates. Aria delivers its task events to this object once registerAria has been called. Each
 * event goes through each, which posts it on the main thread to every listener registered for the
 * task's key. When a download completes and its link has a Record, the zip is unzipped and the
 * Record moves from WAIT to RUNNING to SUCC or FAIL, with the listeners told at each step.
 */
package com.evtavo.diagnosebase.utils

import android.os.Handler
import android.os.Looper
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.download.DownloadTaskListener
import com.arialyy.aria.core.inf.IEntity
import com.arialyy.aria.core.task.DownloadTask
import com.evtavo.baisc.utils.CarIconUtils
import com.evtavo.baisc.utils.FileUtils
import com.evtavo.baisc.utils.UnZipListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Soft packages by their link: Aria downloads each into the download folder, then it is installed
 * (unzipped into the default device's folder, as the diagnosis tab does: the zip holds VEHICLES/).
 * A package's state is its Aria task's, then its install's; listeners of a link hear both, on the
 * main thread.
 */
object DownloadSoftTaskManager : DownloadTaskListener {
    /**
     * Install phase of a Record; null means no install has begun, so every isUnzip check answers
     * false until onTaskComplete sets WAIT.
     */
    private enum class Install { WAIT, RUNNING, SUCC, FAIL }

    /**
     * Per-link install bookkeeping: softPackId names the zip file that load creates, and progress
     * holds the last unzip percent.
     */
    private class Record(val softPackId: String, var install: Install? = null, var progress: Int = 0)

    /**
     * Keyed by link, which each also uses as the task's key, so onTaskComplete finds the Record
     * through task.key; a link without a Record is downloaded but never installed.
     */
    private val records = ConcurrentHashMap<String, Record>()
    /**
     * Copy-on-write lists let each iterate over a link's listeners while listen or unlisten change
     * that list from another thread.
     */
    private val listeners = ConcurrentHashMap<String, MutableList<DownloadSoftTaskListener>>()
    /**
     * Every listener event is posted here, so listeners run on the main thread whatever thread
     * Aria calls back on.
     */
    private val main = Handler(Looper.getMainLooper())

    /**
     * Aria's receiver bound to this object; registering it is what routes the overridden task
     * events here.
     */
    private fun receiver() = Aria.download(this)
    private fun entity(link: String) = receiver().getFirstDownloadEntity(link)
    private fun state(link: String) = entity(link)?.state

    fun registerAria() = receiver().register()
    fun unregisterAria() = receiver().unRegister()

    fun listen(link: String, listener: DownloadSoftTaskListener) {
        // Adding the same listener twice makes it hear each event twice, and one unlisten removes
        // only one copy.
        listeners.getOrPut(link) { CopyOnWriteArrayList() } += listener
    }

    fun unlisten(link: String, listener: DownloadSoftTaskListener) {
        listeners[link]?.remove(listener)
    }

    /** Downloads [link] as package [softPackId]: a stopped or failed download goes on, else it starts anew. */
    fun load(link: String, softPackId: String) {
        // A new Record replaces any earlier one, resetting install state to null and progress to
        // 0, even when the download only resumes.
        records[link] = Record(softPackId)
        val old = entity(link)
        // An entity that is not complete is resumed by its id; a completed entity, or none at all,
        // makes a fresh task writing softPackId.zip into the download folder, with Aria's
        // path-occupied check ignored.
        if (old != null && old.state != IEntity.STATE_COMPLETE) receiver().load(old.id).ignoreCheckPermissions().resume()
        else receiver().load(link).setFilePath(getDownloadZipPath() + softPackId + ".zip").ignoreFilePathOccupy().ignoreCheckPermissions().create()
    }

    /**
     * Both resume and stop do nothing and return null when Aria has no entity for the link.
     */
    fun resume(link: String) = entity(link)?.let { receiver().load(it.id).ignoreCheckPermissions().resume() }
    fun stop(link: String) = entity(link)?.let { receiver().load(it.id).stop() }

    fun isRunning(link: String) = state(link) == IEntity.STATE_RUNNING
    /**
     * Waiting covers Aria's queued and preparing states, so a task just created counts as waiting
     * before it runs.
     */
    fun isWait(link: String) = state(link).let { it == IEntity.STATE_WAIT || it == IEntity.STATE_PRE || it == IEntity.STATE_POST_PRE }
    fun isStop(link: String) = state(link) == IEntity.STATE_STOP
    fun isFail(link: String) = state(link) == IEntity.STATE_FAIL
    fun isComplete(link: String) = state(link) == IEntity.STATE_COMPLETE
    /**
     * These read only the Record, so they answer false for a link never passed to load, or after
     * removeRecord.
     */
    fun isUnzipWait(link: String) = records[link]?.install == Install.WAIT
    fun isUnzipRunning(link: String) = records[link]?.install == Install.RUNNING
    fun isUnzipSucc(link: String) = records[link]?.install == Install.SUCC
    fun isUnzipFail(link: String) = records[link]?.install == Install.FAIL

    /** Percent done: of the install while it runs, else of the download (null: no download). */
    fun getProgress(link: String): Int? =
        records[link]?.takeIf { it.install == Install.RUNNING }?.progress ?: entity(link)?.percent

    /** Forgets the package's download and install. */
    fun removeRecord(link: String) {
        // Without the Record, a later onTaskComplete for this link still notifies listeners but
        // skips the install.
        records.remove(link)
        entity(link)?.let { receiver().load(it.id).removeRecord() }
    }

    /**
     * A null task, or a link with no listeners, posts nothing; each listener gets its own post, so
     * one removed after posting still receives events already posted.
     */
    private fun each(task: DownloadTask?, event: (DownloadSoftTaskListener) -> Unit) {
        task?.key?.let { listeners[it] }?.forEach { main.post { event(it) } }
    }

    override fun onWait(task: DownloadTask?) = each(task) { it.onWait(task) }
    /**
     * The listener's onPre takes a non-null task, so a null task is skipped here.
     */
    override fun onPre(task: DownloadTask?) = each(task) { if (task != null) it.onPre(task) }
    override fun onTaskPre(task: DownloadTask?) = each(task) { it.onTaskPre(task) }
    override fun onTaskResume(task: DownloadTask?) = each(task) { it.onTaskResume(task) }
    override fun onTaskStart(task: DownloadTask?) = each(task) { it.onTaskStart(task) }
    override fun onTaskCancel(task: DownloadTask?) = each(task) { it.onTaskCancel(task) }
    override fun onNoSupportBreakPoint(task: DownloadTask?) = each(task) { it.onNoSupportBreakPoint(task) }

    /**
     * Stop, running and complete also raise onDownLoadProgress, so one callback covers every
     * change of the download percent; a failure also raises onDownLoadOrInstallFail, which the
     * install's error shares.
     */
    override fun onTaskStop(task: DownloadTask?) = each(task) { it.onTaskStop(task); it.onDownLoadProgress(task) }
    override fun onTaskRunning(task: DownloadTask?) = each(task) { it.onTaskRunning(task); it.onDownLoadProgress(task) }
    override fun onTaskFail(task: DownloadTask?, e: Exception?) = each(task) { it.onTaskFail(task, e); it.onDownLoadOrInstallFail(task) }

    /** The download is done: the package is installed. */
    override fun onTaskComplete(task: DownloadTask?) {
        each(task) { it.onTaskComplete(task); it.onDownLoadProgress(task) }
        // No Record means the link was not loaded through load or was removed, so no install
        // follows.
        val record = task?.key?.let { records[it] } ?: return
        // WAIT holds from here until the unzip calls start.
        record.install = Install.WAIT
        // Unzips the downloaded file into the folder getSNPath gives for the default serial
        // number.
        FileUtils.unZipEx(task.filePath, getSNPath(CarIconUtils.getInstance().defaultSn), true, object : UnZipListener {
            override fun start() {
                record.install = Install.RUNNING
            }

            override fun progress(step: Int, total: Int) {
                // Step 3 of 8 gives 37 by integer division; total is floored at 1 so a zero total
                // cannot divide by zero.
                record.progress = step * 100 / total.coerceAtLeast(1)
                each(task) { it.onUnZipProgress(task, record.progress) }
            }

            override fun success() {
                record.install = Install.SUCC
                each(task) { it.onInstallFinish(task) }
            }

            // Listeners get the same call as for a failed download, and neither code nor e is
            // passed on.
            override fun error(code: Int, e: Throwable) {
                record.install = Install.FAIL
                each(task) { it.onDownLoadOrInstallFail(task) }
            }

            override fun finished() {
            }
        })
    }
}
