package com.belrelix.dollarfix.df51.mine.scene

import com.bytedance.scene.Scene
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Packs the feedback's files (diagnose logs, OBD logs, pictures) into one zip at [zipPath]. Files
 * that no longer exist are skipped; a second file with a name already packed is skipped too. Does
 * nothing once [scene] is destroyed (the user left the form).
 */
open class FeedbackZipTaskOne(private val files: List<File>, private val zipPath: String, private val scene: Scene) {
    operator fun invoke(): Boolean {
        if (scene.state == com.bytedance.scene.State.NONE) return false
        val zip = File(zipPath)
        zip.parentFile?.mkdirs()
        val names = HashSet<String>()
        ZipOutputStream(zip.outputStream().buffered()).use { out ->
            for (file in files) {
                if (!file.isFile || !names.add(file.name)) continue
                out.putNextEntry(ZipEntry(file.name))
                file.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return true
    }
}

/** The same packing, for a feedback without diagnose logs (OBD logs only). */
class FeedbackZipTaskTwo(files: List<File>, zipPath: String, scene: Scene) : FeedbackZipTaskOne(files, zipPath, scene)

/** The database's tables that the feedback form reads. */
object FeedbackApplication {
    fun getUserVehicleDao() = com.evtavo.baisc.db.EvtaVoDBManager.getDb().userVehicleDao

    fun getDeviceListDao() = com.evtavo.baisc.db.EvtaVoDBManager.getDb().carDeviceListDao
}
