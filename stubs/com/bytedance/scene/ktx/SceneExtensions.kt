// Stand-in for the Scene library's ktx part, com.bytedance.scene.ktx (not served by any registry): Kotlin helpers on scenes.
package com.bytedance.scene.ktx

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.bytedance.scene.Scene
import com.bytedance.scene.State
import com.bytedance.scene.group.GroupScene
import com.bytedance.scene.navigation.NavigationScene
import com.bytedance.scene.navigation.NavigationSceneGetter

fun Scene.requireNavigationScene(): NavigationScene = NavigationSceneGetter.requireNavigationScene(this)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun Scene.getNavigationScene(): NavigationScene? = NavigationSceneGetter.getNavigationScene(this)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
val Scene.navigationScene: NavigationScene?
    @JvmName("navigationSceneProperty") get() = NavigationSceneGetter.getNavigationScene(this)

/** True once the scene was created and has been destroyed again (or was never created). */
fun Scene.isDestroyed(): Boolean = state == State.NONE

val Scene.isDestroyed: Boolean
    @JvmName("isDestroyedProperty") get() = state == State.NONE

private val mainHandler = Handler(Looper.getMainLooper())

/** Runs the action later on the main thread unless the scene is destroyed by then. */
fun Scene.postDelayed(action: () -> Unit, delayMillis: Long) {
    mainHandler.postDelayed({ if (state != State.NONE) action() }, delayMillis)
}

fun GroupScene.replace(containerId: Int, scene: Scene, tag: String) = replace(containerId, scene, tag as String?)

fun GroupScene.addAndHide(containerId: Int, scene: Scene, tag: String) {
    add(containerId, scene, tag)
    hide(scene)
}

fun Scene.startActivityForResult(intent: Intent, requestCode: Int, callback: (resultCode: Int, data: Intent?) -> Unit) {
    requireNavigationScene().startActivityForResult(intent, requestCode) { code, data -> callback(code, data) }
}
