package com.evtavo.diagnosebase.bean

/** The server's answer to an uploaded IO test report: appCode "S0000" with success true means it was taken. */
data class UploadIoTestBean(var appCode: String = "", var success: Boolean? = null, var message: String? = null)
