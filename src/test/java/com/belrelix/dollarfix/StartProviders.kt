package com.belrelix.dollarfix

import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.os.Environment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment

/**
 * Robolectric installs none of the manifest's content providers; Android starts them with the app
 * (Firebase's, which initialises Firebase from the app's settings, and AndroidX Startup's, which
 * starts WorkManager). This starts them the same way, in their manifest order, on a phone whose
 * external storage is mounted (Robolectric's is not): the app's external files (drafts, the lucky
 * draw's record) lie in its own folder of Robolectric's temporary one.
 */
object StartProviders {
    fun install(test: Boolean = true) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // In tests the lists' pull-refresh header is the app's own ClassicsHeader (App sets it; the
        // IM module's init then puts its MaterialHeader over it): a MaterialHeader gets its kernel
        // only when its list is first measured, and a list that refreshes by itself before that (a
        // page not yet laid out while the test's clock runs on) ends its opening animation on a null
        // kernel and throws.
        if (test) SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context).setEnableLastTime(false) }
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(provider.name) as Class<ContentProvider>
            Robolectric.setupContentProvider(type, provider.authority)
        }
    }
}
