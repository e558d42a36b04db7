// Stand-in for KComponent (com.xiaojinzi.component, not served by any registry): resolves a route
// name to a new instance of the scene registered for it; the caller pushes it.
package com.xiaojinzi.component.impl

import com.bytedance.scene.Scene
import com.xiaojinzi.component.impl.scene.SceneManager

object Router {
    @JvmStatic
    fun with(name: String) = Navigator(name)

    class Navigator internal constructor(private val name: String) {
        fun navigateScene(): Scene? = SceneManager.create(name, null)
    }
}
