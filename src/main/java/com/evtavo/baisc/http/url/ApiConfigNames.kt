package com.evtavo.baisc.http.url

/** Other names the callers use for addresses in ApiConfig.kt. */
val RENAME_CENTER_DEVICE get() = CENTER_DEVICE_RENAME

fun getH5_REPORT(): String = H5_REPORT

/** Deletes the account of the e-mail given as a query (AccountCancellationLastStepScene); the tree names no path for it. */
val API_ACCOUNT_DELETE = THINK_CAR_USER_HOST + "api/user/delete"

/** The feedback server's address for the diagnostic logs a diagnosis left (DiagnoseLogAutoUploadHelper); the tree names no path for it. */
const val AUTO_UPLOAD_FEEDBACK = "https://feedback-api.example/api/api/feedbackInfo/autoUploadDiagLog"
