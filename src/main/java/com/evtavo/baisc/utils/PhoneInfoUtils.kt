package com.evtavo.baisc.utils

import android.os.Process

/** Facts about the running app's process. */
object PhoneInfoUtils {
    /** "64" when the app runs as a 64-bit process, "32" otherwise. */
    @JvmStatic
    fun getAppBit(): String = if (Process.is64Bit()) "64" else "32"
}
