package com.belrelix.dollarfix

import android.app.ActivityManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric runs none of the manifest's services: a bindService gets no binder and the
 * ActivityManager lists none running. Android creates a bound service on its first bind and keeps
 * it while bound; this creates each service of the manifest that takes binds (the diagnostic
 * module's) the same way, hands its binder to the binds, and lists it as running.
 */
object StartServices {
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SERVICES)
        val running = ArrayList<ActivityManager.RunningServiceInfo>()
        for (service in info.services.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(service.name) as Class<Service>
            val component = ComponentName(app, type)
            val intent = Intent(app, type)
            val binder = runCatching { Robolectric.buildService(type, intent).create().get().onBind(intent) }.getOrNull() ?: continue
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, binder)
            running += ActivityManager.RunningServiceInfo().apply { this.service = component; started = true }
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(running)
    }
}
