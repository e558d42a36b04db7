// Stand-in for KunMinX KeyValueX (com.kunminx.architecture.data.config, not served by any
// registry): the app's default SharedPreferences, also the storage tool when none is set. It uses
// the file of blankj's SPUtils.getInstance(), where the app reads these values back.
package com.kunminx.architecture.data.config.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import com.kunminx.architecture.data.config.KeyValueTool

class SPUtils private constructor(private val sp: SharedPreferences) : KeyValueTool {
    override fun put(key: String, value: String) = sp.edit().putString(key, value).apply()

    override fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    override fun getString(key: String): String = sp.getString(key, "") ?: ""

    override fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)

    companion object {
        private var instance: SPUtils? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): SPUtils = instance ?: SPUtils(
            Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE)
        ).also { instance = it }
    }
}
