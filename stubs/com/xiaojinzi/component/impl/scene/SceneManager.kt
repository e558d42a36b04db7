// Stand-in for KComponent (com.xiaojinzi.component, not served by any registry): route name ->
// scene factory, filled by the generated modules.
package com.xiaojinzi.component.impl.scene

import android.os.Bundle
import android.util.Log
import com.bytedance.scene.Scene
import com.xiaojinzi.component.support.Function1
import java.util.concurrent.ConcurrentHashMap

object SceneManager {
    private val factories = ConcurrentHashMap<String, Function1<Bundle?, out Scene>>()

    @JvmStatic
    fun register(name: String, factory: Function1<Bundle?, out Scene>) {
        factories[name] = factory
    }

    @JvmStatic
    fun unregister(name: String) {
        factories.remove(name)
    }

    /** A new scene for the route, or null when no module registered it. */
    @JvmStatic
    fun create(name: String, bundle: Bundle?): Scene? {
        val factory = factories[name]
        if (factory == null) Log.w("SceneManager", "no scene registered for route $name")
        return factory?.apply(bundle)
    }
}
