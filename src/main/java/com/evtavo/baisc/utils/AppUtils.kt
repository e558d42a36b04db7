package com.evtavo.baisc.utils

import android.content.Context

/** Facts about installed apps. */
object AppUtils {
    /** The version name of an installed package, "" when it is not installed. */
    @JvmStatic
    fun getVersionName(context: Context, packageName: String): String = try {
        context.packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
