// Stand-in for OkServer's DownloadManagerEx (the app's package manager in com.lzy.okserver, not served by any registry): downloads a vehicle software package, then unzips it
// and marks it installed in the app's package table.
package com.lzy.okserver

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.evtavo.baisc.db.EvtaVoDBManager
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import com.lzy.okserver.download.DownloadTask
import java.io.File
import java.util.zip.ZipFile

/**
 * The task of a package is known by sn + versionDetailId. Once the file is downloaded it is unzipped
 * into [installDir] of the package's sn, and the task's listeners get startUnZip, startProgress(step,
 * total) for each entry, then zipFinish or zipFail. Progress.status is then 7 while unzipping, 8 when
 * installed and 9 when unzipping failed.
 */
object DownloadManagerEx {
    const val UNZIPPING = 7
    const val INSTALLED = 8
    const val UNZIP_FAILED = 9

    /** Where the packages of a device are unzipped to. */
    var installDir: (sn: String) -> String = { sn -> File(File(OkDownload.getInstance().folder).parentFile, "ToolPro/$sn").path }

    /** Reads a field of a package entity (SoftPackageEntity) by name. */
    private fun field(entity: Any, name: String): String =
        (Gson().toJsonTree(entity) as? JsonObject)?.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()

    private fun tagOf(entity: Any) = field(entity, "sn") + field(entity, "versionDetailId")

    fun hasTask(entity: Any): Boolean = OkDownload.getInstance().hasTask(tagOf(entity))

    fun getTask(entity: Any): DownloadTask = OkDownload.getInstance().getTask(tagOf(entity))
        ?: throw IllegalStateException("No download task for ${tagOf(entity)}")

    /** Starts (or resumes) the download of [entity]'s package, reporting to [listener]. */
    fun downSoft(entity: Any, listener: DownloadListener) {
        val url = field(entity, "downloadLink").ifEmpty { field(entity, "link") }
        val task = OkDownload.request(tagOf(entity), url)
        task.register(listener)
        task.register(object : DownloadListener(DownloadManagerEx) {
            override fun onStart(progress: Progress) {}
            override fun onProgress(progress: Progress) {}
            override fun onError(progress: Progress) {}
            override fun onRemove(progress: Progress) {}
            override fun onFinish(file: File, progress: Progress) {
                Thread { unzip(task, file, File(installDir(field(entity, "sn"))), entity) }.start()
            }
        })
        if (task.progress.status != Progress.FINISH && task.progress.status != UNZIPPING) task.start()
    }

    /** The app's package table marks [entity]'s package (with those of its parent package) installed in [folder] (VEHICLES/<id>/V<version>). */
    private fun installed(entity: Any, folder: File?) {
        val dao = EvtaVoDBManager.getDb().softPackageDao
        val parent = field(entity, "parentSoftPackId").ifEmpty { field(entity, "softPackId") }
        if (folder == null) return
        dao.allSofts.filter { it.sn == field(entity, "sn") && it.parentSoftPackId == parent }.forEach {
            it.isDownload = true
            it.path = folder.path
            it.cur_version = it.versionNo
            dao.updateSoft(it)
        }
    }

    private fun unzip(task: DownloadTask, file: File, dir: File, entity: Any) {
        val progress = task.progress
        progress.status = UNZIPPING
        task.post { it.startUnZip(progress) }
        try {
            ZipFile(file).use { zip ->
                val entries = zip.entries().toList()
                entries.forEachIndexed { i, entry ->
                    val out = File(dir, entry.name)
                    if (!out.canonicalPath.startsWith(dir.canonicalPath + File.separator)) throw SecurityException("Bad entry ${entry.name}")
                    if (entry.isDirectory) out.mkdirs() else {
                        out.parentFile?.mkdirs()
                        zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                    }
                    task.post { it.startProgress(progress, i + 1, entries.size) }
                }
                installed(entity, entries.firstOrNull()?.name?.split('/')?.take(3)?.joinToString("/")?.let { File(dir, it) })
            }
            file.delete()
            progress.status = INSTALLED
            task.post { it.zipFinish(progress) }
        } catch (e: Exception) {
            progress.status = UNZIP_FAILED
            progress.exception = e
            task.post { it.zipFail(progress) }
        }
    }
}
