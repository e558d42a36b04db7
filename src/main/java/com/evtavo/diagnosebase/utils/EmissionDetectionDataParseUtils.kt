package com.evtavo.diagnosebase.utils

import com.cnlaunch.diagnosemodule.bean.EnvironmentalProtectionData.EP_CommonData
import java.io.Serializable

/**
 * Reads the emission check data of the module (EP_CommonData's hex): its first byte says what
 * the block holds (2 the diagnosis, 3 the report, 6 the OBFCM fuel consumption text).
 */
object EmissionDetectionDataParseUtils {
    /** One emission block read: its kind and the facts it holds. */
    class OdiliData(val kind: Int, val vin: String, val lampOn: Boolean, val clearedDistance: String, val ecus: List<String>) : Serializable

    /** The byte at [index] of [bytes] as a number, -1 past the end. */
    fun getDBData(bytes: ByteArray, index: Int): Int = if (index in bytes.indices) bytes[index].toInt() and 0xFF else -1

    fun getOdiliReportData(data: EP_CommonData): OdiliData = odili(3, data)

    fun getOdiliDiagnoseData(data: EP_CommonData): OdiliData = odili(2, data)

    private fun odili(kind: Int, data: EP_CommonData) =
        OdiliData(kind, data.vin.orEmpty(), data.faultCodeLampStatus != 0, data.clearDTCODO.orEmpty(), data.arrECU.orEmpty().map { it.name })

    /** The UTF-8 text of [length] bytes of [bytes] from [start]. */
    fun getOBFCMString(bytes: ByteArray, start: Int, length: Int): String {
        if (start < 0 || start >= bytes.size || length <= 0) return ""
        return String(bytes, start, minOf(length, bytes.size - start), Charsets.UTF_8).trimEnd('\u0000')
    }
}
