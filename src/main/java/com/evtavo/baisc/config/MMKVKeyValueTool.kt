/*
 * Implements the KeyValueTool reads and writes with SPUtils over one named preferences file.
 */
package com.evtavo.baisc.config

import com.blankj.utilcode.util.SPUtils
import com.kunminx.architecture.data.config.KeyValueTool

/** The key-value store behind the app's configs: one private shared-preferences file. */
class MMKVKeyValueTool : KeyValueTool {
    private val sp: SPUtils get() = SPUtils.getInstance(STORE_NAME)

    override fun put(key: String, value: String) = sp.put(key, value)

    override fun put(key: String, value: Boolean) = sp.put(key, value)

    /**
     * A key that was never written reads as an empty string.
     */
    override fun getString(key: String): String = sp.getString(key, "")

    /**
     * A key that was never written reads as false.
     */
    override fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)

    private companion object {
        const val STORE_NAME = "key_value_config"
    }
}
