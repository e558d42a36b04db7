package com.belrelix.dollarfix.basic.util

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent

/** Asks the user to turn Bluetooth on and tells the caller how that ended. */
object BluetoothUtil {
    const val REQUEST_ENABLE_BT = 0x4254
    private var pending: ((Boolean) -> Unit)? = null

    /** Calls callback(true) at once when Bluetooth is on, else asks the system to turn it on. */
    @Suppress("DEPRECATION", "MissingPermission")
    fun enable(activity: Activity, callback: (Boolean) -> Unit) {
        if (BluetoothAdapter.getDefaultAdapter()?.isEnabled == true) {
            callback(true)
            return
        }
        pending = callback
        activity.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT)
    }

    /** The activity's onActivityResult hands every result here; only ours is acted on. */
    fun handleBluetoothResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_ENABLE_BT) return
        val callback = pending ?: return
        pending = null
        callback(resultCode == Activity.RESULT_OK)
    }
}
