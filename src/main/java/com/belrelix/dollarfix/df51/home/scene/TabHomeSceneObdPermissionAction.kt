/*
 * Hands TabHomeSceneObdScanAction to the scene's preparePermissions as the step to run next.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.evtavo.baisc.extensions.preparePermissions

internal class TabHomeSceneObdPermissionAction(
    private val scene: TabHomeScene,
) : () -> Unit {
    override fun invoke() {
        scene.preparePermissions(TabHomeSceneObdScanAction(scene))
    }
}
