package com.evtavo.diagnosebase.bean

import java.io.Serializable

/** A vehicle software package as the diagnosis lists it: its id, names, newest version and folder. */
data class CarIcon(
    var softPackageId: String = "",
    var name: String = "",
    var name_zh: String = "",
    var maxversion: String = "",
    var vehiclePath: String = "",
    var isDownload: Boolean = false,
) : Serializable
