package com.evtavo.diagnosebase.utils.conversion

/** The character set the diagnostic module uses for texts in a language (a diagnose language code such as "CN" or "EN"). */
object LanChaset {
    /** The character set of the language the diagnosis runs in. */
    fun getCurrSysChaset(): String = getChaset(com.cnlaunch.diagnosemodule.utils.AndroidToLan.getCurrentDiagnoseLang())

    fun getChaset(language: String?): String = when (language?.uppercase()) {
        "CN", "ZH" -> "GBK"
        "TW", "HK" -> "Big5"
        "JP", "JA" -> "Shift_JIS"
        "KO", "KR" -> "EUC-KR"
        "RU" -> "windows-1251"
        "PL", "CS", "HU" -> "windows-1250"
        "TR" -> "windows-1254"
        "EL" -> "windows-1253"
        else -> "windows-1252"
    }
}
