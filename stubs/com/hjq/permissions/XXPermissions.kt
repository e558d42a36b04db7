// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry): asks Android for
// runtime permissions through the activity's result registry. A permission that does not exist
// yet on this Android version, or no longer applies there, counts as granted.
package com.hjq.permissions

import android.Manifest.permission.*
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import java.util.concurrent.atomic.AtomicInteger

class XXPermissions private constructor(private val activity: Activity) {
    private val permissions = LinkedHashSet<String>()

    fun permission(vararg groups: Array<out String?>) = apply { groups.forEach { g -> g.filterNotNullTo(permissions) } }

    /** The real library checks the manifest here; this one never does. */
    fun unchecked() = this

    fun request(callback: OnPermissionCallback) {
        val asked = permissions.toList()
        val missing = asked.filterNot { isGranted(activity, it) }
        if (missing.isEmpty()) return callback.onGranted(asked, true)
        val registry = (activity as? ComponentActivity)?.activityResultRegistry
            ?: return callback.onDenied(missing, false)
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = registry.register("XXPermissions#" + ids.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()) {
            launcher?.unregister()
            val denied = asked.filterNot { p -> isGranted(activity, p) }
            val granted = asked - denied.toSet()
            if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
            if (denied.isNotEmpty()) {
                callback.onDenied(denied, denied.any { p -> !activity.shouldShowRequestPermissionRationale(p) })
            }
        }
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        private val ids = AtomicInteger()
        private val since = mapOf(
            BLUETOOTH_SCAN to 31, BLUETOOTH_CONNECT to 31, BLUETOOTH_ADVERTISE to 31, POST_NOTIFICATIONS to 33,
            READ_MEDIA_IMAGES to 33, READ_MEDIA_VIDEO to 33, READ_MEDIA_AUDIO to 33
        )
        private val until = mapOf(WRITE_EXTERNAL_STORAGE to 30, READ_EXTERNAL_STORAGE to 33)

        @JvmStatic
        fun with(activity: Activity) = XXPermissions(activity)

        @JvmStatic
        fun isGranted(context: Context, vararg permissions: String?) = permissions.all {
            it != null && (Build.VERSION.SDK_INT < (since[it] ?: 0) || Build.VERSION.SDK_INT >= (until[it] ?: Int.MAX_VALUE) ||
                context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED)
        }

        /** Opens the app's page in the system settings, where the user grants what was refused. */
        @JvmStatic
        fun startPermissionActivity(activity: Activity, permissions: List<String>) {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
