/*
 * Puts the scene in a non-OBD, licensed state and exits both mode interceptors. Only then does it
 * hand the next step to permission preparation.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.evtavo.baisc.extensions.preparePermissions

internal class TabHomeSceneResetModesAction(
    private val scene: TabHomeScene,
) : () -> Unit {
    override fun invoke() {
        scene.isOBD = false
        scene.LICENCE_SUC = true
        scene.dashboardModeInterceptor.exit()
        scene.elm327ModeInterceptor.exit()
        scene.preparePermissions(TabHomeSceneResetModesPermissionAction(scene))
    }
}
