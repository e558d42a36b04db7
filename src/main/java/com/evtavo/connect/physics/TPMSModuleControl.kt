package com.evtavo.connect.physics

import com.evtavo.connect.physics.utils.MLog

/** The power of a TPMS module on the tablet's serial port; a phone has none, so there is nothing to switch. */
object TPMSModuleControl {
    @JvmStatic
    fun powerOperation(on: Boolean) {
        MLog.d("TPMSModuleControl", "no TPMS module to power " + if (on) "on" else "off")
    }
}
