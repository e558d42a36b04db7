/*
 * Holds read-only message, days count and content, all required at construction.
 */
package com.belrelix.dollarfix.df51.mine.scene.message

class DriverBuyFirstResult constructor(
    val message: String,
    val days: Int,
    val content: String
) {
}
