package com.evtavo.baisc.utils

import android.graphics.drawable.Drawable

/** An app that something can be shared to: its package, launch activity, name and icon. */
data class AppInfo(
    var pkgName: String = "",
    var launchClassName: String = "",
    var appName: String = "",
    var appIcon: Drawable? = null,
)
