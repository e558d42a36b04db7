package com.evtavo.baisc.config

import com.kunminx.architecture.data.config.keyvalue.KeyValueBoolean
import com.kunminx.architecture.data.config.keyvalue.KeyValueString

/** The current device and session, kept in the key-value store. */
interface DeviceConfig {
    fun sn(): KeyValueString

    fun isLogin(): KeyValueBoolean

    fun appname(): KeyValueString
}
