package com.evtavo.connect.physics.downloadbin

import com.evtavo.connect.physics.downloadbin.util.MyFactory
import com.evtavo.connect.physics.impl.IPhysics
import com.evtavo.connect.physics.utils.ByteHexHelper
import com.evtavo.connect.physics.utils.Tools

/**
 * The connector's own commands (frames of OrderMontageForCar): each request goes out as a frame
 * and the answer frame's data comes back (command 21xx answers as 61xx).
 */
object DownloadBinUpdate {
    /** Sends command [command] with [data]; the answer frame's data, or null when none came. */
    @JvmStatic
    fun request(physics: IPhysics?, command: Int, data: ByteArray = ByteArray(0)): ByteArray? {
        if (physics == null) return null
        // one exchange at a time on the link
        synchronized(physics) {
            val order = MyFactory.creatorForOrderMontage().order(command, data)
            if (!Tools.writeDPUCommand(order, physics)) return null
            val answer = physics.command ?: return null
            val result = MyFactory.creatorForAnalysis().analysis(order, ByteHexHelper.hexStringToBytes(answer))
            return if (result.state) result.data else null
        }
    }

    /** The versions of the TPMS tool (command 21 05): download bin and boot, as text. */
    @JvmStatic
    fun readTPMSVersionInfo2105(physics: IPhysics?): DPUSoftInfo? {
        val data = request(physics, 0x2105) ?: return null
        val parts = String(data, Charsets.US_ASCII).split('\u0000').filter { it.isNotBlank() }
        return DPUSoftInfo(parts.getOrElse(0) { "" }, parts.getOrElse(1) { "" })
    }

    /** Hands the high-frequency (TPMS) configuration [hex] to the module behind [physics]. */
    @JvmStatic
    fun convertHighFrequencyData(physics: IPhysics?, hex: String?) {
        request(physics, 0x2121, ByteHexHelper.hexStringToBytes(hex))
    }

    /** Has the connector's security element check [licence]; its answer, null when none came. */
    @JvmStatic
    fun seSecurityAuthenticationRequest(physics: IPhysics?, licence: ByteArray): ByteArray? = request(physics, 0x2119, licence)

    /** The connector's busy state as the hex of its answer frame ("612a" and the state), "" without one. */
    @JvmStatic
    fun readFirmwareBusy(physics: IPhysics?): String = answerHex(physics, 0x212A)

    /** The OBD protocol the connector found, as the hex of its answer frame ("6129" and the protocol), "" without one. */
    @JvmStatic
    fun readISOForObd(physics: IPhysics?): String = answerHex(physics, 0x2129)

    private fun answerHex(physics: IPhysics?, command: Int): String {
        val data = request(physics, command) ?: return ""
        return String.format("%04x", command + 0x4000) + ByteHexHelper.bytesToHexString(data).lowercase()
    }
}
