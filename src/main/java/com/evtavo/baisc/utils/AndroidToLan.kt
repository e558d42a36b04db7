package com.evtavo.baisc.utils

import com.evtavo.baisc.utils.lang.Lang
import java.util.Locale

/** Maps Android language/country codes to the language codes of the diagnostic data. */
object AndroidToLan {
    private val aliases = mapOf(
        "ZH" to Lang.CN, "JA" to Lang.JP, "EL" to Lang.GR, "KO" to Lang.KR, "DA" to Lang.DK,
        "SV" to Lang.SE, "CS" to Lang.CZ, "SR" to Lang.RS, "FA" to Lang.IR, "BR" to Lang.PT,
    )

    /** "zh"/"CN" give "CN", "ja" gives "JP", "en-US" gives "EN"; an empty code gives "EN". */
    @JvmStatic
    fun toLan(code: String?): String {
        if (code.isNullOrBlank()) return Lang.EN
        val c = code.trim().substringBefore('-').substringBefore('_').uppercase(Locale.ROOT)
        if (c == "HK" || c == "TW") return c
        return aliases[c] ?: c
    }

    /** The device language as a diagnostic language code. */
    @JvmStatic
    fun getLanguage(): String = toLan(Locale.getDefault().language)
}
