/*
 * Holds one read-only days count given at construction, nothing else.
 */
package com.belrelix.dollarfix.df51.mine.scene.message

class GetDriverVinList constructor(
    //天数
    val days: Int
) {

}
