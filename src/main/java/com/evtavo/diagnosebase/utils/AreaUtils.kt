package com.evtavo.diagnosebase.utils

import java.util.Locale

/** The countries of the world, for the shop's address. */
object AreaUtils {
    /** Hands [result] the names of all countries in [language], e.g. "de" gives "Deutschland". */
    fun getCountryList(language: String, result: (List<String>) -> Unit) {
        val locale = Locale(language)
        result(Locale.getISOCountries().map { Locale("", it).getDisplayCountry(locale) }.filter { it.isNotEmpty() }.toMutableList())
    }
}

/** The language the app shows, as an ISO 639 code such as "en". */
fun getLanguage(): String = Locale.getDefault().language
