package com.evtavo.baisc.config

import com.kunminx.architecture.data.config.keyvalue.KeyValueBoolean

/** App-wide switches kept in the key-value store. */
interface ConstantsConfig {
    /** Whether the phone's flashlight was left on by the app. */
    fun flashLightStatus(): KeyValueBoolean
}
