package com.belrelix.dollarfix.basic.manager

import com.belrelix.dollarfix.basic.event.DNDDevicesSearchEvent
import com.belrelix.dollarfix.basic.event.DNDDevicesUnsearchEvent

/**
 * The search for Bluetooth OBD adapters: search() starts one unless one runs or the search is
 * locked (during a firmware repair), unsearch() stops it. Subscribers learn both by events.
 */
object DeviceScanManager {
    private var searching = false
    private var locked = false

    fun isSearching() = searching

    fun search() {
        if (searching || locked) return
        searching = true
        DNDDevicesSearchEvent().post()
    }

    /** Stops a running search; true when one was running. */
    fun unsearch(): Boolean {
        if (!searching) return false
        searching = false
        DNDDevicesUnsearchEvent().post()
        return true
    }

    /** Keeps search() from starting one until unlockAndSearch(). */
    fun lockAndUnsearch() {
        unsearch()
        locked = true
    }

    /** Lets search() start again, without starting one. */
    fun unlock() {
        locked = false
    }

    fun unlockAndSearch() {
        locked = false
        search()
    }
}
