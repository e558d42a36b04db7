/*
 * Groups Android runtime permissions into fixed sets built on first access. A set is requested by
 * posting a PermissionEvent that carries a Boolean callback for whatever handles it. The sets
 * depend on versions: storage follows the app's target SDK, while the notification entry in once
 * follows the device's SDK. get() maps permissions to display titles, and the has methods test
 * membership in a set.
 */
package com.belrelix.dollarfix.basic.util

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_MEDIA_AUDIO
import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.READ_MEDIA_VIDEO
import android.os.Build
import com.blankj.utilcode.util.SPUtils
import com.belrelix.dollarfix.basic.event.permission.PermissionEvent
import com.hjq.permissions.Permission
import com.evtavo.baisc.BaseApplication
import com.evtavo.baseres.R

object PermissionUtil {
    private var all: Array<String>
    private var once: Array<String>
    private val storagePermissions: Array<String>
    private val bluetoothPermissions: Array<String>
    private val locations: Array<String>
    private val cameras: Array<String>
    private val notify: Array<String>
    private var map = mutableMapOf<String, Int>()

    init {
        // A target SDK of 33 or higher uses the three media permissions; lower targets use the
        // library's storage group.
        storagePermissions = if (BaseApplication.getInstance().applicationInfo.targetSdkVersion >= 33) {
            arrayOf(
                READ_MEDIA_IMAGES,
                READ_MEDIA_VIDEO,
                READ_MEDIA_AUDIO
            )
        } else {
            Permission.Group.STORAGE
        }
        bluetoothPermissions = arrayOf(
            BLUETOOTH_SCAN,
            BLUETOOTH_CONNECT
        )
        locations = arrayOf(
            ACCESS_FINE_LOCATION,
            ACCESS_COARSE_LOCATION
        )
        cameras = arrayOf(
            CAMERA
        )
        notify = arrayOf(
            POST_NOTIFICATIONS
        )

        // all holds the four Bluetooth and location permissions, in that order.
        mutableListOf<String>().apply {
            addAll(bluetoothPermissions)
            addAll(locations)
        }.toTypedArray().let {
            all = it
        }
        mutableListOf<String>().apply {
            addAll(bluetoothPermissions)
            addAll(locations)
            // POST_NOTIFICATIONS is added only on Android 13 and above, so once has either four or
            // five entries.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                addAll(notify)
            }
        }.toTypedArray().let {
            once = it
        }

        SPUtils.getInstance().getBoolean("IS_LOGIN", false)

        // Only the two Bluetooth permissions have titles, and both share one string.
        map[BLUETOOTH_SCAN] = R.string.nearby_devices
        map[BLUETOOTH_CONNECT] = R.string.nearby_devices
    }

    /**
     * Returns each distinct title once, in first-seen order, and skips permissions that have no
     * title. For example, BLUETOOTH_SCAN, BLUETOOTH_CONNECT and ACCESS_FINE_LOCATION give just
     * [R.string.nearby_devices], and an empty list gives an empty list.
     */
    fun get(list: List<String>): List<Int> {
        val temp = mutableListOf<Int>()
        list.forEach { permission ->
            map[permission]?.let { title ->
                if (temp.contains(title).not()) {
                    temp.add(title)
                }
            }
        }

        return temp
    }

    // 请求读写存储权限
    fun requestStoragePermission(callback: ((isAllGranted: Boolean) -> Unit)) {
        PermissionEvent(callback, storagePermissions).post()
    }

    // 请求蓝牙权限
    fun requestBluetoothPermission(callback: ((isAllGranted: Boolean) -> Unit)) {
        PermissionEvent(callback, bluetoothPermissions).post()
    }

    // 请求定位权限
    fun requestLocationPermission(callback: ((isAllGranted: Boolean) -> Unit)) {
        PermissionEvent(callback, locations).post()
    }

    // 请求相机权限
    fun requestCameraPermission(callback: ((isAllGranted: Boolean) -> Unit)) {
        PermissionEvent(callback, cameras).post()
    }

    // 请求蓝牙和定位权限
    fun requestAllPermission(
        force: Boolean = false,
        callback: ((isAllGranted: Boolean) -> Unit)? = null
    ) {
        // force is passed through to the event along with the all set; unlike the single-group
        // requests, the callback may be null here.
        PermissionEvent(callback, all, force).post()
    }

    // 请求蓝牙和定位权限(安卓13以上会多出一个通知权限)
    fun requestOncePermission(
        force: Boolean = false,
        callback: ((isAllGranted: Boolean) -> Unit)? = null
    ) {
        PermissionEvent(callback, once, force).post()
    }

    /**
     * True for any Bluetooth or location permission in all.
     */
    fun hasLocal(permission: String): Boolean {
        return all.any { it == permission }
    }

    fun hasNotify(permission: String): Boolean {
        return notify.any { it == permission }
    }

    /**
     * Matches only CAMERA, the sole entry of cameras.
     */
    fun hasFile(permission: String): Boolean {
        return cameras.any { it == permission }
    }
}
