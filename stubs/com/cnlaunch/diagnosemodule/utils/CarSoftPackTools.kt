// Stand-in for the diagnostic module of the device maker (not served by any registry): facts
// about the vehicle software packages on disk.
package com.cnlaunch.diagnosemodule.utils

import java.io.File

object CarSoftPackTools {
    /** The id a package is downloaded under: the part before any "@" variant suffix. */
    @JvmStatic
    fun getDownLoadPackageID(packageId: String?): String = packageId?.substringBefore('@') ?: ""

    /** The highest version folder ("V10.20" ...) in a package folder, "" if none. */
    @JvmStatic
    fun getMaxVersion(path: String?): String {
        val names = File(path ?: return "").list()?.filter { it.matches(Regex("[Vv]\\d+(\\.\\d+)*")) } ?: return ""
        return names.maxByOrNull { name -> name.substring(1).split('.').fold(0L) { acc, part -> acc * 1000 + part.toLong() } } ?: ""
    }

    /** Whether the package folder holds a non-empty licence file. */
    @JvmStatic
    fun isLicenseNormalDat(path: String?): Boolean {
        val file = File(path ?: return false, "LICENSE.DAT")
        return file.isFile && file.length() > 0
    }
}
