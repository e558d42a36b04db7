/*
 * Holds one read-only vin string given at construction, nothing else.
 */
package com.belrelix.dollarfix.df51.mine.scene.message

class DriverCheckOrderRenew constructor(
//vin
    val vin: String
) {

}
