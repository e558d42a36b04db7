// Stand-in for KComponent (com.xiaojinzi.component, not served by any registry): the base of the
// generated per-module classes, which register their scene factories in onCreate.
package com.xiaojinzi.component.impl.scene

import android.app.Application

abstract class ModuleSceneImpl {
    lateinit var application: Application
        private set

    open fun onCreate(application: Application) {
        this.application = application
    }

    open fun onDestroy() {}

    abstract fun getSceneSet(): HashSet<String>

    abstract fun getHost(): String
}
