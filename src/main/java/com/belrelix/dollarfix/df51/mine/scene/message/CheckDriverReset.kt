/*
 * Holds softName, carBand, year and model as read-only constructor values.
 */
package com.belrelix.dollarfix.df51.mine.scene.message

class CheckDriverReset constructor(
    val softName: String,
    val carBand: String,
    val year: String,
    val model: String
) {

}
