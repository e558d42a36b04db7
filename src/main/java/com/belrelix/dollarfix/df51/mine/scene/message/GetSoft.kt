/*
 * Holds one read-only sn string given at construction, nothing else.
 */
package com.belrelix.dollarfix.df51.mine.scene.message

class GetSoft constructor(
    val sn: String
) {

}
