package com.evtavo.connect.physics.downloadbin.util

/** Makes the connector's command frames and reads its answer frames. */
object MyFactory {
    /** An answer frame read: whether it answers the request ([state]) and its [data]. */
    class Received(val state: Boolean, val data: ByteArray)

    /** Reads answer frames (0x55 0xAA, target, source, length, counter, command, data, XOR check). */
    class Analysis {
        /** Whether [receive] is a whole, checked frame answering [send] (same counter, command + 0x4000). */
        fun analysis(send: ByteArray, receive: ByteArray?): Received {
            if (receive == null || receive.size < 10 || send.size < 9) return Received(false, ByteArray(0))
            if (receive[0] != 0x55.toByte() || receive[1] != 0xAA.toByte()) return Received(false, ByteArray(0))
            val length = ((receive[4].toInt() and 0xFF) shl 8) or (receive[5].toInt() and 0xFF)
            if (receive.size < 6 + length + 1 || length < 3) return Received(false, ByteArray(0))
            val check = (2 until 6 + length).fold(0) { acc, i -> acc xor (receive[i].toInt() and 0xFF) }
            val command = ((receive[7].toInt() and 0xFF) shl 8) or (receive[8].toInt() and 0xFF)
            val sent = ((send[7].toInt() and 0xFF) shl 8) or (send[8].toInt() and 0xFF)
            val ok = check == (receive[6 + length].toInt() and 0xFF) && receive[6] == send[6] && command == sent + 0x4000
            return Received(ok, receive.copyOfRange(9, 6 + length))
        }

        /** Whether the connector took the download command (21 11): its answer's first byte is 0. */
        fun analysis2111(received: Received): Boolean = received.state && received.data.firstOrNull() == 0.toByte()
    }

    @JvmStatic
    fun creatorForOrderMontage(): OrderMontageForCar = OrderMontageForCar.getInstance()

    @JvmStatic
    fun creatorForAnalysis(): Analysis = Analysis()
}
