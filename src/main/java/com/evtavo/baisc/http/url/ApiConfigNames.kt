package com.evtavo.baisc.http.url

/** Other names the callers use for addresses in ApiConfig.kt. */
val RENAME_CENTER_DEVICE get() = CENTER_DEVICE_RENAME

fun getH5_REPORT(): String = H5_REPORT
