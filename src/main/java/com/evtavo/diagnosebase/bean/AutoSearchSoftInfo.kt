package com.evtavo.diagnosebase.bean

/** One package an automatic search found for the vehicle: its id, model and year. */
class AutoSearchSoftInfo {
    var softID: String = ""
    var model: String = ""
    var year: String = ""
}
