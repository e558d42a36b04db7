// Stand-in for KunMinX KeyValueX (com.kunminx.architecture.data.config, not served by any
// registry): holds the storage tool; SharedPreferences until the app sets its own.
package com.kunminx.architecture.data.config

import com.kunminx.architecture.data.config.utils.SPUtils

object KeyValueConfigs {
    private var tool: KeyValueTool? = null

    @JvmStatic
    fun setKeyValueToolImpl(tool: KeyValueTool) {
        this.tool = tool
    }

    @JvmStatic
    fun getKeyValueTool(): KeyValueTool = tool ?: SPUtils.getInstance()
}
