/*
 * Holds read-only vin, carBand, year and model strings from the constructor.
 */
package com.belrelix.dollarfix.df51.mine.scene.message

class DriverCheckOrder constructor(
//，vin,carBand，year,model
    val vin: String,
    val carBand: String,
    val year: String,
    val model: String
) {

}
