package com.belrelix.dollarfix.df51

import com.hjq.permissions.OnPermissionCallback

/**
 * The answer to a permission request of the home scene: granted reports whether all were given;
 * denied for good sends a forced request to the system settings (through the permission dialog).
 */
fun openPermissionCallback(
    force: Boolean,
    permissions: Array<String?>,
    scene: MainScene,
    callback: ((allow: Boolean) -> Unit)?
) = object : OnPermissionCallback {
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        callback?.invoke(allGranted)
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        if (force && never) scene.jumpToSysPermissions(permissions)
        callback?.invoke(false)
    }
}
