package com.evtavo.connect.physics.impl

/** How a link attempt ended. */
interface IPhysicsConnectedCallback {
    fun connectedSuccessfully()

    fun connectedFailed()
}
