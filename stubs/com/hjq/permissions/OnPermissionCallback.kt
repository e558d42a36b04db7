// Stand-in for XXPermissions (com.hjq.permissions, not served by any registry): the result of a
// request. allGranted: every asked permission is held; never: one was denied for good.
package com.hjq.permissions

interface OnPermissionCallback {
    fun onGranted(permissions: List<String>, allGranted: Boolean)

    fun onDenied(permissions: List<String>, never: Boolean) {}
}
