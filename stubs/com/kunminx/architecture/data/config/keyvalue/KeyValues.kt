// Stand-in for KunMinX KeyValueX (com.kunminx.architecture.data.config, not served by any
// registry): one stored value of a config interface, read and written through the storage tool.
package com.kunminx.architecture.data.config.keyvalue

import com.kunminx.architecture.data.config.KeyValueConfigs

class KeyValueString(private val key: String) {
    fun get(): String = KeyValueConfigs.getKeyValueTool().getString(key)

    fun set(value: String) = KeyValueConfigs.getKeyValueTool().put(key, value)
}

class KeyValueBoolean(private val key: String) {
    fun get(): Boolean = KeyValueConfigs.getKeyValueTool().getBoolean(key)

    fun set(value: Boolean) = KeyValueConfigs.getKeyValueTool().put(key, value)
}
