package com.evtavo.baisc.x5web

import com.bytedance.scene.ktx.requireNavigationScene

/**
 * Pops to the navigation root; requires the scene to be attached to navigation.
 */
internal class PopToRootActionD(private val scene: X5WebScene) : () -> Unit {
	override fun invoke() {
		scene.requireNavigationScene().popToRoot()
	}
}
