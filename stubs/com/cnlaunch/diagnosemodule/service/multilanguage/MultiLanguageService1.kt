// Stand-in for the diagnostic module of the device maker (not served by any registry): the
// language service. The chosen language is kept in the default preferences under "language_type"
// ("system" follows the device), where the app's LangManager reads it, and contexts are wrapped
// with its locale.
package com.cnlaunch.diagnosemodule.service.multilanguage

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import com.blankj.utilcode.util.SPUtils
import java.util.Locale

object MultiLanguageService1 {
    private const val KEY = "language_type"
    private const val SYSTEM = "system"

    @JvmStatic
    fun init(application: Application) {
        Locale.setDefault(getLocalNoCN(SPUtils.getInstance().getString(KEY, SYSTEM)))
    }

    /** The locale of a language code ("en", "de", "zh_TW" ...); "system" gives the device's, with
     *  mainland Chinese, which the app has no texts for, falling back to English. */
    @JvmStatic
    fun getLocalNoCN(language: String): Locale {
        if (language.isEmpty() || language == SYSTEM) {
            val system = Resources.getSystem().configuration.locales.get(0)
            return if (system.language == "zh" && system.country != "TW" && system.country != "HK") Locale.ENGLISH else system
        }
        val parts = language.split('_', '-')
        return if (parts.size > 1) Locale(parts[0], parts[1]) else Locale(parts[0])
    }

    @JvmStatic
    fun changeContextLocale(context: Context): Context {
        val locale = getLocalNoCN(SPUtils.getInstance().getString(KEY, SYSTEM))
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }

    @JvmStatic
    fun changeLanguage(context: Context, language: String) {
        SPUtils.getInstance().put(KEY, language)
        val locale = getLocalNoCN(language)
        Locale.setDefault(locale)
        val resources = context.applicationContext.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
