package com.belrelix.dollarfix.df51.home.scene

/** With the permissions granted, the diagnosis is entered through the connect check. */
internal class TabHomeSceneResetModesPermissionAction(
    private val scene: TabHomeScene,
) : () -> Unit {
    override fun invoke() {
        ConnectDiagAction(scene)()
    }
}
