// Stand-in for an ELM327 command library (com.tc.obd327, not served by any registry): general AT
// commands of the ELM327 command set, without the carriage return that ends each command.
package com.tc.obd327.instruction

object General {
    /** AT@1: the adapter answers with its device description. */
    const val displayDeviceDescription = "AT@1"
}
