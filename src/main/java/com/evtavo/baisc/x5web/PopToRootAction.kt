/*
 * When invoked, pops the given scene's navigation stack back to its root.
 */
package com.evtavo.baisc.x5web

import com.bytedance.scene.ktx.requireNavigationScene

internal class PopToRootAction(private val scene: X5WebScene) : () -> Unit {
	override fun invoke() {
		scene.requireNavigationScene().popToRoot()
	}
}
