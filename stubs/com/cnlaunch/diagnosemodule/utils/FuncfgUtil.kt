// Stand-in for the diagnostic module of the device maker (not served by any registry): reads the
// function switches of a vehicle software package from its "FUNCFG.INI" (lines KEY=1 or KEY=0).
package com.cnlaunch.diagnosemodule.utils

import java.io.File

object FuncfgUtil {
    private fun switches(path: String?): Map<String, String> {
        val file = File(path ?: return emptyMap(), "FUNCFG.INI")
        if (!file.isFile) return emptyMap()
        return file.readLines().mapNotNull { line ->
            val i = line.indexOf('=')
            if (i > 0) line.substring(0, i).trim().uppercase() to line.substring(i + 1).trim() else null
        }.toMap()
    }

    /** Whether the package at [path] switches [function] on. */
    @JvmStatic
    fun getVersionSupSomeFunBoolean(path: String?, function: String): Boolean =
        switches(path)[function.uppercase()] == "1"

    /** Whether the package allows going back from a running function. */
    @JvmStatic
    fun getBackFunctionBoolean(path: String?): Boolean = getVersionSupSomeFunBoolean(path, "BACK")

    /** Whether the standard key [key] is open in the package's assets at [path]. */
    @JvmStatic
    fun isSTDKeyOpen(path: String?, key: String): Boolean = getVersionSupSomeFunBoolean(path, "STD_$key")
}
