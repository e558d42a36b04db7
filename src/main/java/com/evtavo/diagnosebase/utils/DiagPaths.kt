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
