/*
 * Maps between locale codes, numeric language ids and display lists for the app's language
 * handling. The current locale comes from the saved language_type preference through getLocale,
 * and getLocaleLanguage and getLocaleCountry feed getLanId, getMatchedLanguage, getCountry and
 * isTraditional, while countryByLan reads the device configuration directly. A lazily filled table
 * of LangInfo entries backs getLangId and getLangCode, and getSupportLanguageList filters a fixed
 * candidate list against the configured languages. updateLanguage pushes a locale into the system
 * configuration by reflection.
 */
package com.evtavo.baisc.utils.lang

import android.content.res.Configuration
import android.os.Build
import android.text.TextUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.cnlaunch.diagnosemodule.service.multilanguage.MultiLanguageService1
import com.cnlaunch.diagnosemodule.utils.AndroidToLan
import com.evtavo.baisc.utils.MainProjectConfigProperties
import java.util.Locale

object LangManager {
    private val tag = "LangManager"

    /**
     * Shared lookup table, empty until getLangList first fills it; clear() runs only inside the
     * empty check, so a filled table is never emptied.
     */
    @Volatile
    private var languageInfoList: MutableList<LangInfo> = ArrayList()

    /**
     * Double-checked fill: the outer isEmpty skips the lock once filled, and the inner one under
     * the lock stops a second waiting thread from appending the entries again. Entry order matters
     * because lookups return the first match.
     */
    private fun getLangList(): List<LangInfo> {
        if (languageInfoList.isEmpty()) {
            synchronized(LangManager::class.java) {
                if (languageInfoList.isEmpty()) {
                    languageInfoList.clear()
                    languageInfoList.add(LangInfo("1", "德语", Lang.DE))
                    languageInfoList.add(LangInfo("2", "日文", Lang.JA, Lang.JP))
                    languageInfoList.add(LangInfo("3", "俄罗斯", Lang.RU))
                    languageInfoList.add(LangInfo("4", "法语", Lang.FR))
                    languageInfoList.add(LangInfo("5", "西班牙", Lang.ES))
                    languageInfoList.add(LangInfo("6", "葡萄牙", Lang.PT, Lang.BR))
                    languageInfoList.add(LangInfo("7", "波兰", Lang.PL))
                    languageInfoList.add(LangInfo("8", "土耳其", Lang.TR))
                    languageInfoList.add(LangInfo("9", "荷兰语", Lang.NL))
                    languageInfoList.add(LangInfo("10", "希腊", Lang.GR, Lang.EL))
                    languageInfoList.add(LangInfo("11", "匈牙利语", Lang.HU))
                    languageInfoList.add(LangInfo("12", "阿拉伯语", Lang.AR, Lang.EG))
                    languageInfoList.add(LangInfo("13", "丹麦语", Lang.DA, Lang.DK))
                    languageInfoList.add(LangInfo("14", "韩语", Lang.KO, Lang.KR))
                    languageInfoList.add(LangInfo("15", "波斯语", Lang.FA, Lang.IR))
                    languageInfoList.add(LangInfo("16", "罗马尼亚语", Lang.RO))
                    languageInfoList.add(LangInfo("17", "塞尔维亚语", Lang.SR, Lang.RS))
                    languageInfoList.add(LangInfo("18", "芬兰语", Lang.FI))
                    languageInfoList.add(LangInfo("19", "瑞典语", Lang.SV, Lang.SE))
                    languageInfoList.add(LangInfo("20", "捷克语", Lang.CS, Lang.CZ))
                    // Hong Kong and Taiwan share id 221, so getLangCode("221") returns Lang.HK,
                    // never Lang.TW.
                    languageInfoList.add(LangInfo("221", "香港", Lang.HK, Lang.TW))
                    languageInfoList.add(LangInfo("1001", "英语", Lang.EN))
                    languageInfoList.add(LangInfo("1002", "中文", Lang.CN))
                    languageInfoList.add(LangInfo("1003", "意大利", Lang.IT))
                    languageInfoList.add(LangInfo("231", "克罗地亚", Lang.HR))
                }
            }
        }
        return languageInfoList
    }

    /**
     * Compares case-insensitively against each entry's code and code1, first hit wins; empty input
     * or no match falls back to 1001, the English entry. Example: a code equal to Lang.JP matches
     * the Japanese entry's alternate code and returns 2.
     */
    fun getLangId(langCode: String): String {
        if (TextUtils.isEmpty(langCode)) {
            LogUtils.e(tag, "getLangId langCode is not null.")
            return "1001"
        }
        for (langInfo in getLangList()) {
            if (langCode.equals(langInfo.code, ignoreCase = true) || langCode.equals(
                    langInfo.code1, ignoreCase = true
                )
            ) {
                return langInfo.langId
            }
        }
        return "1001"
    }

    /**
     * Chinese locales split three ways: country TW or HK goes through AndroidToLan with the
     * country string, any other Chinese country uses the Lang.CN entry and gives 1002, and
     * non-Chinese locales look up their language code, defaulting to 1001. A zh locale with
     * country MO takes the Lang.CN branch here, unlike getCountry, which folds MO into HK.
     */
    fun getLanId(): String {
        var lanId: String
        var code = ""
        if (getLocaleLanguage().equals("zh", ignoreCase = true)) {
            if (getLocaleCountry().equals("TW", ignoreCase = true)) {
                lanId = AndroidToLan.getLanId(getCountryByLan()).toString()
            } else if (getLocaleCountry().equals("HK", ignoreCase = true)) {
                lanId = AndroidToLan.getLanId(getCountryByLan()).toString()
            } else {
                code = Lang.CN
                lanId = getLangId(code)
            }
        } else {
            lanId = getLangId(getLocaleLanguage())
        }
        return lanId
    }

    /**
     * Returns the stored locale's country, or its language when the country is empty; a locale
     * with language de and no country yields de.
     */
    fun getCountryByLan(): String {
        return if (!TextUtils.isEmpty(getLocaleCountry())) {
            getLocaleCountry()
        } else {
            getLocaleLanguage()
        }
    }

    /**
     * Reads the language_type preference, defaulting to system when unset, and lets
     * MultiLanguageService1 turn it into a Locale; the en fallback applies only if the lookup
     * returns null. Every getter below calls this again, so a changed preference shows up on the
     * next call with nothing cached.
     */
    fun getLocale(): Locale {
        val language = SPUtils.getInstance().getString("language_type", "system")
        return MultiLanguageService1.getLocalNoCN(language?:"en")
    }

    fun getLocaleCountry(): String{
        return getLocale().country
    }

    open fun getLocaleLanguage(): String{
        return getLocale().language
    }

    /**
     * Uppercases with Locale.ROOT so the result does not depend on the device locale's case rules.
     * Chinese passes the country, such as TW, to AndroidToLan.toLan; other languages pass the
     * language, such as DE.
     */
    public fun getMatchedLanguage(): String {
        var country = getLocaleCountry()
        var language = getLocaleLanguage()
        country = country.uppercase(Locale.ROOT)
        language = language.uppercase(Locale.ROOT)
        return if(language.equals("zh", ignoreCase = true))
            AndroidToLan.toLan(country)
        else
            AndroidToLan.toLan(language)
    }

    /**
     * Reverse of getLangId by exact id match, returning only the primary code, so id 2 yields
     * Lang.JA and never Lang.JP; empty or unknown ids give Lang.EN.
     */
    fun getLangCode(langId: String): String {
        if (TextUtils.isEmpty(langId)) {
            LogUtils.e(tag, "getLangCode langId is not null.")
            return Lang.EN
        }
        for (langInfo in getLangList()) {
            if (langId == langInfo.langId) {
                return langInfo.code
            }
        }
        return Lang.EN
    }

    fun getLanguage(): String {
        return getLocaleLanguage()
    }


    /**
     * Folds MO into HK; any other country, including an empty one, passes through unchanged.
     */
    fun getCountry(): String {
        return if(getLocaleCountry().equals("MO",ignoreCase = true))
            "HK"
        else
            getLocaleCountry()
    }

    /**
     * Unlike the getters above, reads the device's current configuration rather than the saved
     * preference, taking the first locale-list entry on API 24 and later. Chinese with country MO,
     * TW or HK returns HK; any other locale returns its language code, so zh_CN gives zh.
     */
    fun countryByLan(): String {
        val config: Configuration = com.blankj.utilcode.util.Utils.getApp().resources.configuration
        var sysLocale: Locale?
        sysLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.locales.get(0)
        } else {
            config.locale
        }
        var tempLanguage = sysLocale.language
        val tempCountry = sysLocale.country
        if (tempLanguage.equals("ZH", ignoreCase = true)) {
            if (tempCountry.equals(
                    "MO",
                    ignoreCase = true
                )
                || tempCountry.equals("TW", ignoreCase = true)
                || tempCountry.equals("HK", ignoreCase = true)
            ) {
                tempLanguage = "HK"
            }
        }
        return tempLanguage
    }


    /**
     * Builds fresh candidates on each call, then keeps, in candidate order, those whose language
     * appears in the comma-separated configured languages. Matching is exact and the split does
     * not trim, so an entry written as " de" would not match. isSelected marks the entry equal to
     * getLanguage(); since the objects are new each call, no flag carries over from an earlier
     * call.
     */
    fun getSupportLanguageList(): List<LanguageInfo> {
        val languageInfoList = ArrayList<LanguageInfo>()
        languageInfoList.add(LanguageInfo("英语", "English", Locale.US, "en"))
        languageInfoList.add(LanguageInfo("德语", "Deutsch", Locale.GERMAN, "de"))
        languageInfoList.add(LanguageInfo("西班牙语", "Español", Locale("es"), "es"))
        languageInfoList.add(LanguageInfo("法语", "Français", Locale.FRENCH, "fr"))
        languageInfoList.add(LanguageInfo("意大利语", "Italiano", Locale.ITALIAN, "it"))
        languageInfoList.add(LanguageInfo("日语", "日本語", Locale.JAPANESE, "ja"))
        languageInfoList.add(LanguageInfo("葡萄牙语", "Português", Locale("pt"), "pt"))
        languageInfoList.add(LanguageInfo("俄语", "Русский", Locale("ru"), "ru"))
        languageInfoList.add(LanguageInfo("波兰语", "Polski", Locale("pl"), "pl"))
        languageInfoList.add(LanguageInfo("土耳其语", "Türkçe", Locale("tr"), "tr"))
        languageInfoList.add(LanguageInfo("荷兰语", "Nederlands", Locale("nl"), "nl"))
        languageInfoList.add(LanguageInfo("匈牙利语", "Magyar", Locale("hu"), "hu"))
        languageInfoList.add(LanguageInfo("繁体中文", "中文(繁體)", Locale.TAIWAN, "zh-rTW"))
        languageInfoList.add(LanguageInfo("简体中文","中文(简体)",Locale.SIMPLIFIED_CHINESE,"zh-CN"))
        languageInfoList.add(LanguageInfo("韩语", "한국어", Locale("ko"), "ko"))
        languageInfoList.add(LanguageInfo("希腊语", "Ελληνικά", Locale("el"), "el"))
        languageInfoList.add(LanguageInfo("斯洛伐克语", "slovenský", Locale("sk"), "sk"))
        languageInfoList.add(LanguageInfo("罗马尼亚语", "România", Locale("ro"), "ro"))
        languageInfoList.add(LanguageInfo("阿拉伯语", "العربية", Locale("ar"), "ar"))
        languageInfoList.add(LanguageInfo("克罗地亚语", "Hrvatski", Locale("hr"), "hr"))
        languageInfoList.add(LanguageInfo("斯洛文尼亚语", "Slovenščina", Locale("sl"), "sl"))
        languageInfoList.add(LanguageInfo("芬兰语", "Suomi", Locale("fi"), "fi"))
        languageInfoList.add(LanguageInfo("捷克语", "čeština", Locale("cs"), "cs"))
        languageInfoList.add(LanguageInfo("瑞典语", "svenska", Locale("sv"), "sv"))
        languageInfoList.add(LanguageInfo("丹麦语", "dansk", Locale("da"), "da"))
        languageInfoList.add(LanguageInfo("波斯语", "فارسی", Locale("fa"), "fa"))
        languageInfoList.add(LanguageInfo("塞尔维亚语", "Српски", Locale("sr"), "sr"))
        languageInfoList.add(LanguageInfo("越南语", "Tiếng Việt", Locale("vi"), "vi"))
        languageInfoList.add(LanguageInfo("保加利亚语", "Български", Locale("bg"), "bg"))

        val appLanguages = MainProjectConfigProperties.getInstance().languages.split(",")
        val realLanguageInfos = ArrayList<LanguageInfo>()

        for (info in languageInfoList) {
            if (appLanguages.contains(info.language)) {
                info.isSelected = (info.language == getLanguage())
                realLanguageInfos.add(info)
            }
        }
        return realLanguageInfos
    }

    // Pushes the locale into the system-wide configuration through hidden ActivityManager APIs
    fun updateLanguage(locale: Locale) {
        // API 24 and later set a LocaleList and store it with updatePersistentConfiguration; older
        // levels set the single locale and mark userSetLocale before calling updateConfiguration.
        if (Build.VERSION.SDK_INT >= 24){
            val localeList = android.os.LocaleList(locale)
            try
            {
                val amnClass = Class.forName("android.app.ActivityManagerNative")
                val amn = amnClass.getDeclaredMethod("getDefault").invoke(amnClass)
                val iamClass = Class.forName("android.app.IActivityManager")
                val config = iamClass.getDeclaredMethod("getConfiguration").invoke(amn) as Configuration
                config.setLocales(localeList)
                iamClass.getDeclaredMethod("updatePersistentConfiguration",Configuration::class.java
                ).invoke(amn, config)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }else{
            try
            {
                val amClass = Class.forName("android.app.IActivityManager")
                val amnClass = Class.forName("android.app.ActivityManagerNative")
                val amn = amnClass.getDeclaredMethod("getDefault").invoke(amnClass)
                val config = amClass.getDeclaredMethod("getConfiguration").invoke(amn) as Configuration
                config.locale=locale
                val confClass = Class.forName("android.content.res.Configuration")
                // userSetLocale is looked up by name as a public field; if it is absent, getField
                // throws and the catch below handles it.
                val userSetLocale = confClass.getField("userSetLocale")
                userSetLocale.set(config, true)
                amClass.getDeclaredMethod("updateConfiguration",Configuration::class.java).invoke(amn, config)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * True when getCountry() is TW or HK, which covers MO because getCountry maps it to HK.
     */
    fun isTraditional(): Boolean {
        return (getCountry().equals("TW",ignoreCase = true)
                || getCountry().equals("HK",ignoreCase = true)
                || getCountry().contains("MO"))
    }



}
