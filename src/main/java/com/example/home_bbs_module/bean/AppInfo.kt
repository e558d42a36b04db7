package com.example.home_bbs_module.bean

import android.graphics.drawable.Drawable

/** An app that can share: its package, the activity to launch, its name and icon. */
class AppInfo {
    var pkgName: String = ""
    var launchClassName: String = ""
    var appName: String = ""
    var appIcon: Drawable? = null
}
