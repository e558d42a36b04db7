// Stand-in for KunMinX KeyValueX (com.kunminx.architecture.data.config, not served by any
// registry): the storage that the config values read and write through (the app's
// MMKVKeyValueTool implements it).
package com.kunminx.architecture.data.config

interface KeyValueTool {
    fun put(key: String, value: String)

    fun put(key: String, value: Boolean)

    fun getString(key: String): String

    fun getBoolean(key: String): Boolean
}
