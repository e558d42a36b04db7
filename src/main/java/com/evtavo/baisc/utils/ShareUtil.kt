package com.evtavo.baisc.utils

import android.content.Context
import android.content.Intent

/** Sharing helpers. */
object ShareUtil {
    /** The activities that can take the share intent, with their names and icons. */
    @JvmStatic
    fun getShareAppList(context: Context, shareIntent: Intent): ArrayList<AppInfo> {
        val pm = context.packageManager
        val list = ArrayList<AppInfo>()
        for (info in pm.queryIntentActivities(shareIntent, 0)) {
            val activity = info.activityInfo ?: continue
            list.add(
                AppInfo(
                    pkgName = activity.packageName,
                    launchClassName = activity.name,
                    appName = info.loadLabel(pm).toString(),
                    appIcon = info.loadIcon(pm),
                )
            )
        }
        return list
    }
}
