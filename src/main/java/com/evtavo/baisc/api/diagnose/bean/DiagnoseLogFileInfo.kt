package com.evtavo.baisc.api.diagnose.bean

import java.io.File
import java.io.Serializable

/** A diagnostic log file with the facts read from its header, and the zip it is sent in. */
data class DiagnoseLogFileInfo(
    var filename: String = "",
    var fullFilePath: String = "",
    var createDate: Long = 0,
    var vehicleSoftname: String = "",
    var deviceSN: String = "",
    var make: String = "",
    var model: String = "",
    var year: String = "",
    var vin: String = "",
    var zipFilePath: String = "",
    var logFiles: MutableList<File> = ArrayList(),
) : Serializable
