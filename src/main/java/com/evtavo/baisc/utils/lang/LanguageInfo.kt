package com.evtavo.baisc.utils.lang

import java.util.Locale

/** A language the app's UI offers: its Chinese name, its own name, its locale and its code. */
data class LanguageInfo(
    val chineseName: String,
    val localName: String,
    val locale: Locale,
    val language: String,
    var isSelected: Boolean = false,
)
