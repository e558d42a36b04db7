package com.belrelix.dollarfix

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric installs none of the manifest's content providers; Android starts them with the app
 * (Firebase's, which initialises Firebase from the app's settings, and AndroidX Startup's, which
 * starts WorkManager). This starts them the same way, in their manifest order.
 */
object StartProviders {
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(provider.name) as Class<ContentProvider>
            Robolectric.setupContentProvider(type, provider.authority)
        }
    }
}
