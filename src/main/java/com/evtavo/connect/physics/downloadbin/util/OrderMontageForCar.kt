package com.evtavo.connect.physics.downloadbin.util

/**
 * Builds the command frames sent to the diagnostic connector: 0x55 0xAA, target 0xF8, source
 * 0xF0, the length of counter, command and data (2 bytes), a counter, the command, the data, and
 * the XOR of the bytes from the target on.
 */
class OrderMontageForCar private constructor() {
    private var counter = 0

    private fun frame(command: Int, data: ByteArray = ByteArray(0)): ByteArray {
        val length = 3 + data.size
        val body = byteArrayOf(0xF8.toByte(), 0xF0.toByte(), (length shr 8).toByte(), length.toByte(),
            (counter++ and 0xFF).toByte(), (command shr 8).toByte(), command.toByte()) + data
        val check = body.fold(0) { acc, b -> acc xor (b.toInt() and 0xFF) }
        return byteArrayOf(0x55, 0xAA.toByte()) + body + check.toByte()
    }

    /** The frame of [command] with [data]. */
    fun order(command: Int, data: ByteArray = ByteArray(0)): ByteArray = frame(command, data)

    /** Has the connector jump to its download mode (command 21 11). */
    fun download2111(): ByteArray = frame(0x2111)

    /** Asks the connector for the vehicle's voltage and identification (command 21 27). */
    fun vehicleVoltageInfo2127(): ByteArray = frame(0x2127)

    /** Command 21 08 with [name] as its data. */
    fun setBluetoothName2108(name: String): ByteArray = frame(0x2108, name.toByteArray(Charsets.US_ASCII))

    companion object {
        private val instance = OrderMontageForCar()

        @JvmStatic
        fun getInstance(): OrderMontageForCar = instance
    }
}
