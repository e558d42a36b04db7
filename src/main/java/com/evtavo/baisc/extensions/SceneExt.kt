package com.evtavo.baisc.extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.bytedance.scene.Scene
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** What the Bluetooth link needs: the Bluetooth permissions of the running Android, and location to scan. */
private fun linkPermissions(): Array<String> {
    val list = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    list.addAll(Permission.Group.BLUETOOTH.filterNotNull())
    return list.toTypedArray()
}

private fun requestLinkPermissions(activity: Activity?, extra: Array<String>, onGranted: () -> Unit) {
    if (activity == null || activity.isFinishing) return
    XXPermissions.with(activity)
        .permission(linkPermissions(), extra)
        .request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                if (allGranted) onGranted()
            }
        })
}

/** Asks for the Bluetooth and location permissions, then runs block once all are granted. */
fun Scene.preparePermissions(block: () -> Unit) {
    requestLinkPermissions(activity ?: ActivityUtils.getTopActivity(), emptyArray(), block)
}

@JvmName("preparePermissionsFor")
fun preparePermissions(scene: Scene, block: () -> Unit) = scene.preparePermissions(block)

/** The first-run request: the link permissions and, on Android 13+, notifications as well. */
fun prepareFirstPermissions(block: () -> Unit) {
    val extra = if (Build.VERSION.SDK_INT >= 33) arrayOf(Manifest.permission.POST_NOTIFICATIONS) else emptyArray()
    requestLinkPermissions(ActivityUtils.getTopActivity(), extra, block)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
    clearFocus()
}

fun View.showKeyboard() {
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Counts down from total seconds on the main thread, calling onCountTick with the seconds left
 * each second, then onCountFinish; onCountError if the count fails. Cancelled with the owner.
 */
fun LifecycleOwner.countDown(
    total: Int,
    onCountTick: (Int) -> Unit,
    onCountFinish: () -> Unit,
    onCountError: (Throwable) -> Unit = {},
): Job = lifecycleScope.launch(Dispatchers.Main) {
    try {
        for (left in total downTo 1) {
            onCountTick(left)
            delay(1000)
        }
        onCountFinish()
    } catch (e: kotlinx.coroutines.CancellationException) {
        throw e
    } catch (e: Throwable) {
        onCountError(e)
    }
}
