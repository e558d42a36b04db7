package com.evtavo.diagnosebase.utils

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.Utils

/** The class of the report file service that keeps screenshots as image reports. */
const val THINK_FILE_SERVICE = "com.evtavo.thinkfile.service.ThinkFileServer"

private fun serviceIntent(context: Context, className: String) =
    Intent().setComponent(ComponentName(context.packageName, className))

/** Starts the service [className] of this app unless it already runs. */
@Suppress("DEPRECATION")
fun startServiceWhenNotRunning(context: Context, className: String) {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    if (manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == className }) return
    try {
        context.startService(serviceIntent(context, className))
    } catch (e: Exception) {
        LogUtils.e("cannot start $className: ${e.message}")
    }
}

/** Binds the service [className] of this app; [onServiceConnected] runs once it is bound. */
fun bindService(
    className: String,
    onServiceConnected: (IBinder?) -> Unit = {},
    onServiceDisconnected: () -> Unit = {}
): Boolean {
    val context = Utils.getApp()
    val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) = onServiceConnected(service)

        override fun onServiceDisconnected(name: ComponentName?) = onServiceDisconnected()
    }
    return try {
        context.bindService(serviceIntent(context, className), connection, Context.BIND_AUTO_CREATE)
    } catch (e: SecurityException) {
        false
    }
}
