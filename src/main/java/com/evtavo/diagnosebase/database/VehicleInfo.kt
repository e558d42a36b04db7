package com.evtavo.diagnosebase.database

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * One diagnosis session in the history: the device (serialNo) and vehicle software (vehicleUID)
 * it ran on, the menu path reached and when ("yyyy-MM-dd HH:mm:ss"). charSet names the encoding
 * its DTC texts were recorded in.
 */
@Entity(tableName = "VEHICLE_INFO")
data class VehicleInfo(
    @PrimaryKey(autoGenerate = true) var vehicleId: Long = 0,
    var serialNo: String = "",
    var recordType: Int = 0,
    var vehicleUID: String = "",
    var vin: String? = null,
    var menuPath: String? = null,
    var charSet: String = "",
    var timeStamp: String = "",
) : Serializable {
    /** Checkbox state of the history list (1 = selected); not stored. */
    @Ignore
    var selectState: Int = 0
}
