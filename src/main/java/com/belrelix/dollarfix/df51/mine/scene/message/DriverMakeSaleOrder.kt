/*
 * Holds read-only vin, carBand, year and model strings plus a days count.
 */
package com.belrelix.dollarfix.df51.mine.scene.message

class DriverMakeSaleOrder constructor(
    //vin，carBand，year,model，days
    val vin: String,
    val carBand: String,
    val year: String,
    val model: String,
    val days: Int
) {

}
