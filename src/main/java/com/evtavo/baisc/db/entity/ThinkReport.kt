/*
 * A Room row of THINK_REPORT. Every column except id is non-null text that defaults to empty, and
 * an id of 0 on insert asks SQLite for a new one.
 */
package com.evtavo.baisc.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A diagnostic report kept on the device until it is uploaded. dataJson is its payload. */
@Entity(tableName = "THINK_REPORT")
data class ThinkReport(
    @PrimaryKey(autoGenerate = true) var id: Long = 0,
    var report_id: String = "",
    var report_type: String = "",
    var reportTime: String = "",
    var device_sn: String = "",
    var vin: String = "",
    var car_brand: String = "",
    var car_style: String = "",
    var car_year: String = "",
    var softPackageId: String = "",
    var version: String = "",
    var dataVersion: String = "",
    var displacement: String = "",
    var mileage: String = "",
    var mileUnit: String = "",
    var plate: String = "",
    var tester: String = "",
    var customer: String = "",
    var dataJson: String = "",
) {
    /**
     * Returns the same string as the dataJson property's own getter, for callers that use this
     * accessor name.
     */
    fun getDataJSON(): String = dataJson
}
