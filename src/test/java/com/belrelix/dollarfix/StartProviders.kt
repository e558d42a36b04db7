package com.belrelix.dollarfix

import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.os.Environment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * Robolectric installs none of the manifest's content providers; Android starts them with the app
 * (Firebase's, which initialises Firebase from the app's settings, and AndroidX Startup's, which
 * starts WorkManager). This starts them the same way, in their manifest order and with their manifest
 * entries (a file provider's granted uri permissions), on a phone whose external storage is mounted
 * (Robolectric's is not: the app's external files, drafts and the lucky draw's record, lie in its own
 * folder of Robolectric's temporary one) and which has a back camera (Robolectric's has none).
 */
object StartProviders {
    fun install(test: Boolean = true) {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The phone's back camera: CameraX reads its facing, level, orientation and output sizes
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        val sizes = StreamConfigurationMapBuilder.newBuilder()
        // the camera's own formats (private, YUV, JPEG as blob), each in sizes up to 720p
        for (format in 0x21..0x23) for (size in listOf(Size(1280, 720), Size(640, 480), Size(320, 240))) sizes.addOutputSize(format, size)
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("0", camera)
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
            Robolectric.buildContentProvider(type).create(provider)
        }
    }
}
