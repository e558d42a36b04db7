package com.evtavo.connect.physics.downloadbin.util

/**
 * Builds the diagnostic device's commands: the command word, then its data.
 */
class OrderMontageForCar private constructor() {

    /** Command 2108 with [name] as its data. */
    fun setBluetoothName2108(name: String): ByteArray = byteArrayOf(0x21, 0x08) + name.toByteArray(Charsets.US_ASCII)

    companion object {
        private val instance = OrderMontageForCar()

        @JvmStatic
        fun getInstance(): OrderMontageForCar = instance
    }
}
