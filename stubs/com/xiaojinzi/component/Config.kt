// Stand-in for KComponent (com.xiaojinzi.component, not served by any registry): the settings that
// Component.init takes.
package com.xiaojinzi.component

import android.app.Application

class Config private constructor(
    val application: Application,
    val optimizeInit: Boolean,
    val autoRegisterModule: Boolean
) {
    class Builder internal constructor(private val application: Application) {
        private var optimizeInit = false
        private var autoRegisterModule = false

        fun optimizeInit(value: Boolean) = apply { optimizeInit = value }

        fun autoRegisterModule(value: Boolean) = apply { autoRegisterModule = value }

        fun build() = Config(application, optimizeInit, autoRegisterModule)
    }

    companion object {
        @JvmStatic
        fun with(application: Application) = Builder(application)
    }
}
