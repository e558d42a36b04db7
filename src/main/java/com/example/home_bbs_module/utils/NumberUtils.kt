/*
 * Turns a count into a short label with at most one decimal.
 */
package com.example.home_bbs_module.utils

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Short counts for the community lists: 999 stays, 1234 shows 1.2K, 2500000 shows 2.5M.
 */
object NumberUtils {
    @JvmStatic
    fun amountConversion(value: Number?): String {
        val v = value?.toDouble() ?: 0.0
        // DOWN truncates instead of rounding: 1999 gives 1.9K, 999999 gives 999.9K, and null
        // prints 0.
        val format = DecimalFormat("0.#").apply { roundingMode = RoundingMode.DOWN }
        return when {
            v >= 1_000_000 -> format.format(v / 1_000_000) + "M"
            v >= 1_000 -> format.format(v / 1_000) + "K"
            else -> format.format(v)
        }
    }
}
