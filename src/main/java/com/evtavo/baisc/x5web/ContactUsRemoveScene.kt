/*
 * Waits 200 ms, then removes the given web scene from its navigation stack.
 */
package com.evtavo.baisc.x5web

import com.bytedance.scene.ktx.requireNavigationScene
import kotlinx.coroutines.delay

internal suspend fun contactUsRemoveScene(scene: X5WebScene) {
	delay(200)
	scene.requireNavigationScene().remove(scene)
}
