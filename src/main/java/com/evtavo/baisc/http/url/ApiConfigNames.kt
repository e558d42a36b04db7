package com.evtavo.baisc.http.url

/** Other names the callers use for addresses in ApiConfig.kt. */
val RENAME_CENTER_DEVICE get() = CENTER_DEVICE_RENAME

fun getH5_REPORT(): String = H5_REPORT

/** Deletes the account of the e-mail given as a query (AccountCancellationLastStepScene); the tree names no path for it. */
val API_ACCOUNT_DELETE = THINK_CAR_USER_HOST + "api/user/delete"
