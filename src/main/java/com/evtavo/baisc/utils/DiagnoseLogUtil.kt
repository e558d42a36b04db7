// The diagnostic log reading helpers; SafeMatrix is a plain stand-in for the diagnostic module's
// native log cipher, which is not in the tree.
package com.evtavo.baisc.utils

/** The kinds of diagnostic logs; each has its folder under PathUtils.getLogsPath. */
enum class LogType(val type: Int) {
    TYPE_DIAGNOSE_LOG(0),
    TYPE_DND_DIAGNOSE_LOG(1)
}

fun PathUtils.getLogsPath(logType: LogType, year: Int, month: Int): String = getLogsPath(logType.type, year, month)

object DiagnoseLogUtil {
    /** The first four bytes, least significant first. */
    @JvmStatic
    fun byteToInt(b: ByteArray): Int = (0 until 4).sumOf { (b[it].toInt() and 0xff) shl (8 * it) }

    /** The first eight bytes, least significant first. */
    @JvmStatic
    fun byteToLong(b: ByteArray): Long = (0 until 8).fold(0L) { v, i -> v or ((b[i].toLong() and 0xff) shl (8 * i)) }

    /**
     * Plain stand-in for the diagnostic module's native log cipher, which is not in the tree: the
     * stand-in engine writes its logs plain, so "decrypting" hands the [len] bytes on unchanged.
     */
    object SafeMatrix {
        @JvmStatic
        fun decryptionContent(src: ByteArray, dst: ByteArray, len: Int): Int {
            src.copyInto(dst, 0, 0, len)
            return len
        }
    }
}
