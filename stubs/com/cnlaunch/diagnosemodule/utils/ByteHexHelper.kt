// Stand-in for the diagnostic module of the device maker (not served by any registry): byte, int
// and hex-text conversions of the module's frames.
package com.cnlaunch.diagnosemodule.utils

import java.io.File
import java.util.Locale
import kotlin.random.Random

object ByteHexHelper {
    private fun hex(value: Int, digits: Int) = String.format(Locale.ROOT, "%0${digits}X", value)

    /** A random 2-byte frame counter as 4 hex digits. */
    @JvmStatic
    fun RandomMethod(): String = hex(Random.nextInt(0x10000), 4)

    @JvmStatic
    fun byteToInt(b: Byte): Int = b.toInt() and 0xFF

    @JvmStatic
    fun byteToHexString(b: Byte): String = hex(byteToInt(b), 2)

    /** Upper-case hex without separators: {0x0A, 0xFF} gives "0AFF". */
    @JvmStatic
    fun bytesToHexString(bytes: ByteArray?): String = bytes?.joinToString("") { byteToHexString(it) } ?: ""

    /** Hex text (spaces ignored, odd length padded with a leading 0) as bytes. */
    @JvmStatic
    fun hexStringToBytes(text: String?): ByteArray {
        var s = text?.replace(" ", "") ?: return ByteArray(0)
        if (s.length % 2 != 0) s = "0$s"
        return ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    /** Bytes as ASCII text, stopping at the first 0. */
    @JvmStatic
    fun byteToWord(bytes: ByteArray?): String =
        String((bytes ?: ByteArray(0)).takeWhile { it != 0.toByte() }.toByteArray(), Charsets.ISO_8859_1)

    /** Hex text of ASCII codes as text: "56494E" gives "VIN". */
    @JvmStatic
    fun hexStringToWord(text: String?): String = byteToWord(hexStringToBytes(text))

    @JvmStatic
    fun hex2String(text: String?): String = hexStringToWord(text)

    /** Big-endian bytes (at most 4) as an unsigned int. */
    @JvmStatic
    fun byteToIntWithBigEndian(bytes: ByteArray): Int = bytes.fold(0) { acc, b -> (acc shl 8) or byteToInt(b) }

    /** The big-endian length field of a frame. */
    @JvmStatic
    fun intPackLength(bytes: ByteArray): Int = byteToIntWithBigEndian(bytes)

    @JvmStatic
    fun intToByteWithBigEndian(value: Int): ByteArray = ByteArray(4) { (value ushr (24 - it * 8)).toByte() }

    @JvmStatic
    fun intToHexByte(value: Int): Byte = (value and 0xFF).toByte()

    @JvmStatic
    fun intToTwoHexBytes(value: Int): ByteArray = byteArrayOf((value ushr 8).toByte(), value.toByte())

    @JvmStatic
    fun intToTwoHexString(value: Int): String = hex(value and 0xFF, 2)

    @JvmStatic
    fun intToFourHexString(value: Int): String = hex(value and 0xFFFF, 4)

    /** Bit [index] of [value] as 0x10 (set) or 0 for the high half of a config byte. */
    @JvmStatic
    fun getDataTestH(value: Int, index: Int): Int = ((value ushr index) and 1) shl 4

    /** Bit [index] of [value] as 1 (set) or 0 for the low half of a config byte. */
    @JvmStatic
    fun getDataTestL(value: Int, index: Int): Int = (value ushr index) and 1

    /** The byte count of the hex text [data] as a 4-digit length field. */
    @JvmStatic
    fun packLength(data: String): String = intToFourHexString(hexStringToBytes(data).size)

    /** The XOR check byte, as 2 hex digits, over the hex fields of a frame. */
    @JvmStatic
    fun packVerify(vararg fields: String): String =
        hex(fields.flatMap { hexStringToBytes(it).asList() }.fold(0) { acc, b -> acc xor byteToInt(b) }, 2)

    /** A DTC id of two hex bytes as its display form: "01","23" gives "P0123". */
    @JvmStatic
    fun getPCBUByDTCID(high: String, low: String): String {
        val first = high.toInt(16)
        return "PCBU"[first shr 6] + ((first shr 4) and 3).toString() + hex(first and 0x0F, 1) + low.uppercase()
    }

    /** Writes bytes to dir/name, replacing the file; false on failure. */
    @JvmStatic
    fun whiteFileText(bytes: ByteArray?, dir: String, name: String): Boolean = try {
        File(dir).mkdirs()
        File(dir, name).writeBytes(bytes ?: ByteArray(0))
        true
    } catch (e: Exception) {
        false
    }
}
