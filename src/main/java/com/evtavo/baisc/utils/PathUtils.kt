package com.evtavo.baisc.utils

import com.blankj.utilcode.util.Utils
import java.io.File

/** The app's folders under its external files dir (the internal one when there is none). */
object PathUtils {
    @JvmStatic
    fun getRootPath(): String {
        val app = Utils.getApp()
        return (app.getExternalFilesDir(null) ?: app.filesDir).absolutePath
    }

    private fun dir(vararg parts: String): String {
        val file = File(getRootPath(), parts.joinToString(File.separator))
        if (!file.exists()) file.mkdirs()
        return file.absolutePath
    }

    /** The diagnostic logs; a log type above 0 has its own sub-folder. */
    @JvmStatic
    @JvmOverloads
    fun getLogsPath(logType: Int = 0, year: Int = 0, month: Int = 0): String {
        val parts = mutableListOf("logs")
        if (logType > 0) parts.add(logType.toString())
        if (year > 0) parts.add(year.toString())
        if (month > 0) parts.add(String.format("%02d", month))
        return dir(*parts.toTypedArray())
    }

    @JvmStatic
    fun getLogZipPath(): String = dir("logs_zip")

    /** The serial number's diagnostic folder. */
    @JvmStatic
    fun getSnPath(sn: String): String = dir("DIAGNOSTIC", sn)

    @JvmStatic
    fun hasDiagFile(sn: String): Boolean {
        val files = File(getRootPath(), "DIAGNOSTIC" + File.separator + sn).listFiles()
        return files != null && files.isNotEmpty()
    }

    /** Where the licence of a vehicle software version is kept. */
    @JvmStatic
    fun getDiagLicensePath(sn: String, parentSoftPackId: String, versionNo: String): String =
        dir("LICENSE", sn, parentSoftPackId, "V" + versionNo.removePrefix("V")) + File.separator
}
