package com.evtavo.diagnosebase.ui.container

/** The scenes that want the container's back presses; the one bound last is asked first. */
object ContainerBackManager {
    private val listeners = ArrayList<ContainerBackListener>()

    fun bindListener(listener: ContainerBackListener) {
        listeners.remove(listener)
        listeners.add(listener)
    }

    fun unbindListener(listener: ContainerBackListener) {
        listeners.remove(listener)
    }

    /** Whether a bound scene handled the back press. */
    fun dispatchBack(): Boolean = listeners.asReversed().any { it.onKeyBack() }
}
