package com.belrelix.dollarfix.basic.util

import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.evtavo.baseres.R
import java.util.Locale

/**
 * Tells the kinds of devices apart by serial number or Bluetooth name. Serials are 12 digits
 * whose first four give the product line; DND devices name themselves "DND...".
 */
object DiagNameUtil {
    private const val DRIVER = "9898"
    private const val DRIVER_SCAN = "9897"
    private const val NEW_MINI = "9896"
    private const val DIAG = "9895"
    private const val DIAG_LICENSE2 = "9894"
    private const val BD6 = "9893"
    private val NEW_LICENSE = listOf(DRIVER, DRIVER_SCAN, NEW_MINI)

    private fun norm(sn: String?) = sn?.trim()?.uppercase(Locale.ROOT) ?: ""

    private fun line(sn: String?, vararg prefixes: String) = norm(sn).let { s -> prefixes.any { s.startsWith(it) } }

    fun isDriver(sn: String?) = line(sn, DRIVER, DRIVER_SCAN)

    fun isDriverScan(sn: String?) = line(sn, DRIVER_SCAN)

    fun isNewMini(sn: String?) = line(sn, NEW_MINI)

    fun isBD6(sn: String?) = line(sn, BD6)

    fun isDiag2License(sn: String?) = line(sn, DIAG_LICENSE2)

    fun isNewLicense(sn: String?) = line(sn, *NEW_LICENSE.toTypedArray())

    /** Diagnostic devices: every product line of ours (DND devices are not). */
    fun isDiagDevice(sn: String?) = line(sn, DRIVER, DRIVER_SCAN, NEW_MINI, DIAG, DIAG_LICENSE2, BD6)

    fun isDNDDevice(sn: String?) = norm(sn).startsWith("DND")

    /** Whether the connected device (its serial, "letter_sn") is a DND device. */
    @get:JvmName("isDNDMode")
    val isDND: Boolean get() = isDNDDevice(SPUtils.getInstance().getString("letter_sn"))

    fun isDND() = isDND

    /** The product type the store lists software for: 1 Driver, 2 DriverScan, 3 Mini, 0 others. */
    fun getSnType(sn: String?) = when {
        isDriverScan(sn) -> 2
        isDriver(sn) -> 1
        isNewMini(sn) -> 3
        else -> 0
    }

    /** Puts the picture of the device kind into iv. */
    fun getDeviceIconId(sn: String?, iv: ImageView) {
        iv.setImageResource(if (isDNDDevice(sn)) android.R.drawable.stat_sys_data_bluetooth else R.drawable.shop_device_select)
    }
}
