package com.evtavo.diagnosebase.bean

import java.io.Serializable

/** A recorded sample data stream file: its name, when it was made (milliseconds) and the vehicle it was recorded on. */
data class SampleDSFileInfo(
    var fileName: String = "",
    var createDate: Long = 0,
    var vehicleSoftName: String = "",
    var softPackageId: String = "",
    var model: String = "",
    var year: String = "",
    var sysName: String = "",
    var path: String = "",
) : Serializable
