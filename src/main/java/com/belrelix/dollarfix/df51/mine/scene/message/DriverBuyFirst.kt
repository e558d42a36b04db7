/*
 * Holds a read-only vin and carBand pair given at construction.
 */
package com.belrelix.dollarfix.df51.mine.scene.message

class DriverBuyFirst constructor(
    val vin: String,
    val carBand: String
) {
}
