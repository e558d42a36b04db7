// Stand-in for the diagnostic module of the device maker (not served by any registry): turns
// language and country codes into the module's language names and ids, and names the language
// chosen in the app (kept by MultiLanguageService1).
package com.cnlaunch.diagnosemodule.utils

import com.blankj.utilcode.util.SPUtils
import com.cnlaunch.diagnosemodule.service.multilanguage.MultiLanguageService1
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

    /** The locale of the language chosen in the app. */
    private fun savedLocale(): Locale =
        MultiLanguageService1.getLocalNoCN(SPUtils.getInstance().getString("language_type", "system"))

    /** The module's name of the chosen language: Chinese by its region ("CN", "HK"), others by
     *  their language ("EN", "DE" ...). */
    @JvmStatic
    fun getLanguage(): String {
        val locale = savedLocale()
        return toLan(if (locale.language == "zh") locale.country.ifEmpty { "CN" } else locale.language)
    }

    /** The module's id of the chosen language, as text. */
    @JvmStatic
    fun getLanguageCode(): String = getLanId(getLanguage()).toString()

    /** The language a diagnosis runs in: the chosen one. */
    @JvmStatic
    fun getCurrentDiagnoseLang(): String = getLanguage()
}
