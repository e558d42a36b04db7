package com.evtavo.diagnosebase.ui.container

/** A scene inside a [ContainerScene] that handles the back press itself; true when it did. */
interface ContainerBackListener {
    fun onKeyBack(): Boolean
}
