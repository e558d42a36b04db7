package com.evtavo.diagnosebase.utils

import com.evtavo.baisc.utils.PathUtils
import java.io.File

// Where the vehicle software of a device lives: the downloaded archives, the serial number's
// folder they unzip into (VEHICLES/<package>/V<version>), and the licences of each version.

private fun mkdirs(path: String): String {
    File(path).mkdirs()
    return path
}

/** The folder of downloaded archives, ending in a separator (a file name is appended). */
fun getDownloadZipPath(): String = mkdirs(PathUtils.getRootPath() + File.separator + "download") + File.separator

/** The folder the software archives of the serial number unzip into. */
fun getSNPath(sn: String): String = PathUtils.getSnPath(sn)

/** The folder holding every version (V...) of a vehicle software package. */
fun getPublicVehiclesRootPath(sn: String, softPackId: String): String =
    mkdirs(getSNPath(sn) + File.separator + "VEHICLES" + File.separator + softPackId)

/** The folder of one version of a vehicle software package. */
fun getPublicVehiclesPath(sn: String, softPackId: String, versionNo: String): String =
    mkdirs(getPublicVehiclesRootPath(sn, softPackId) + File.separator + "V" + versionNo.removePrefix("V"))

/** The folder holding the licences of every version of a vehicle software package. */
fun getLicenseRootPath(sn: String, softPackId: String): String =
    mkdirs(PathUtils.getRootPath() + File.separator + "LICENSE" + File.separator + sn + File.separator + softPackId)

/** The licence folder of one version of a vehicle software package. */
fun getLicensePath(sn: String, softPackId: String, versionNo: String): String =
    PathUtils.getDiagLicensePath(sn, softPackId, versionNo)

/** [parts] joined into one path with separators. */
fun getPath(vararg parts: String): String = parts.joinToString(File.separator)

/** The VEHICLES folder of serial number [sn]: its area folders hold the vehicle software packages. */
fun getVehiclesPath(sn: String): String = getSNPath(sn) + File.separator + "VEHICLES"

/** The highest version folder (V1.02, V10.26, ...) inside this folder, or "" without one. */
fun String.getMaxVersion(): String =
    File(this).listFiles { f -> f.isDirectory && f.name.matches(Regex("[Vv]\\d+(\\.\\d+)*")) }
        ?.maxWithOrNull { a, b -> compareVersions(a.name, b.name) }
        ?.name ?: ""

private fun versionParts(name: String): List<Int> = name.drop(1).split('.').map { it.toIntOrNull() ?: 0 }

private fun compareVersions(a: String, b: String): Int {
    val x = versionParts(a)
    val y = versionParts(b)
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

/** The app's own folder, where the diagnosis keeps its files. */
fun getProjectPath(): String = PathUtils.getRootPath()

/** The folder of the serial numbers' diagnostic software. */
fun getDIAGNOSTICPath(): String = mkdirs(getProjectPath() + File.separator + "DIAGNOSTIC")

/** The folder of the logs the diagnosis writes for a special function. */
fun getSpecificLogsPath(): String = mkdirs(PathUtils.getLogsPath() + File.separator + "specific")

/** The diagnosis' working folder (the libraries of the running package are unpacked there). */
fun getTempPath(): String = mkdirs(getProjectPath() + File.separator + "temp")

/** The assets of the package at [libPath]: its function switches and texts lie in its folder. */
fun getAssetsPath(libPath: String?): String = libPath ?: ""

/** Removes the libraries a diagnosis unpacked into its working folder. */
fun deleteTempSo() {
    File(getTempPath()).listFiles()?.filter { it.isFile && it.name.endsWith(".so") }?.forEach { it.delete() }
}

/** The ADAS calibration information of the device [serialNo] for ADAS type [adasType]. */
fun getAdasInfo(serialNo: String, adasType: String): String =
    getPath(mkdirs(getProjectPath() + File.separator + "ADAS" + File.separator + serialNo), "$adasType.ini")

/** The id [packageId] is downloaded under (its "@" variant dropped). */
fun getDealZyOrTyPackageID(context: android.content.Context, packageId: String): String? =
    com.cnlaunch.diagnosemodule.utils.CarSoftPackTools.getDownLoadPackageID(packageId)

/**
 * The package the ECUAID configuration of [serialNo] names for [vin] (lines "WMI=PACKAGE" in
 * VEHICLES/ECUAID/ECUAID.CFG), else [packageId].
 */
fun getPackageIDByECUAIDCFG(serialNo: String, packageId: String, vin: String): String {
    val cfg = File(getVehiclesPath(serialNo) + File.separator + "ECUAID", "ECUAID.CFG")
    if (!cfg.isFile) return packageId
    return cfg.readLines().mapNotNull { line -> line.split('=').takeIf { it.size == 2 }?.let { it[0].trim() to it[1].trim() } }
        .firstOrNull { (wmi, _) -> wmi.isNotEmpty() && vin.uppercase().startsWith(wmi.uppercase()) }?.second ?: packageId
}
