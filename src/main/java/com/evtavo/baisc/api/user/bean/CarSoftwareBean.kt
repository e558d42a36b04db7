package com.evtavo.baisc.api.user.bean

import java.io.Serializable

/** A vehicle software installed on the phone: its name, versions, folder and upgrade flag. */
data class CarSoftwareBean(
    var name: String = "",
    var versionNo: String = "",
    var maxversion: String = "",
    var vehiclePath: String = "",
    var upgrade: Int = 0,
) : Serializable
