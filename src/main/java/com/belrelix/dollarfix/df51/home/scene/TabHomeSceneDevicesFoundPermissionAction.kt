/*
 * Runs once the permissions are granted for a found adapter, and posts a Bluetooth connect action
 * with its name and address.
 */
package com.belrelix.dollarfix.df51.home.scene

import com.belrelix.dollarfix.basic.event.DNDDevicesFoundEvent
import com.belrelix.dollarfix.basic.event.linkaction.BTConnectAction

/** With the permissions granted, the found adapter is connected. */
internal class TabHomeSceneDevicesFoundPermissionAction(
    private val scene: TabHomeScene,
    private val event: DNDDevicesFoundEvent,
) : () -> Unit {
    override fun invoke() {
        // Goes through safeRunMain, so the post happens on the main thread.
        scene.safeRunMain { BTConnectAction(event.name, event.address).post() }
    }
}
