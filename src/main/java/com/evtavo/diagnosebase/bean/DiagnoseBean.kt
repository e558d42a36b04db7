package com.evtavo.diagnosebase.bean

import com.cnlaunch.diagnosemodule.utils.DiagnoseConstants
import com.cnlaunch.diagnosemodule.utils.DiagnoseInfo

/** The vehicle facts a diagnosis is started with and recorded under. */
class DiagnoseBean {
    var plate: String = ""
    var vin: String = ""
    var year: String = ""
    var driverConnStatus = false

    /** Takes the facts of the current diagnosis: its VIN, plate, year and connection state. */
    fun saveDiagnoseInfo(): DiagnoseBean = apply {
        vin = DiagnoseConstants.VIN_CODE ?: ""
        plate = DiagnoseConstants.LICENSEPLATE ?: ""
        year = DiagnoseInfo.getInstance().year ?: ""
        driverConnStatus = DiagnoseConstants.driviceConnStatus
    }
}
