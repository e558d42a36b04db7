// Stand-in for the diagnostic module of the device maker (not served by any registry): turns
// language and country codes into the module's language names and ids.
package com.cnlaunch.diagnosemodule.utils

import java.util.Locale

object AndroidToLan {
    /** Codes of traditional Chinese regions share the HK language. */
    private val traditional = setOf("HK", "TW", "MO")

    /** The module's language name of an upper-case language or country code. */
    @JvmStatic
    fun toLan(code: String): String {
        val upper = code.uppercase(Locale.ROOT)
        return if (upper in traditional) "HK" else upper
    }

    /** The module's id of a region's Chinese: HK 221, CN 1002; anything else is English, 1001. */
    @JvmStatic
    fun getLanId(code: String): Int = when (toLan(code)) {
        "HK" -> 221
        "CN", "ZH" -> 1002
        else -> 1001
    }
}
