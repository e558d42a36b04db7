/*
 * Provides string helpers on a singleton object: it turns backslash escapes into characters,
 * carries a string list or any serializable object through Java serialization and Base64 text, and
 * compares dotted version strings as numbers. The two Base64 methods and base64Str2Object use one
 * format: UTF-8 bytes, Base64 with DEFAULT flags, then an ObjectInputStream or ObjectOutputStream.
 * compareVersion only checks for empty values and leaves the segment-by-segment work to
 * compareVersionParts.
 */
package com.evtavo.baisc.utils

import android.text.TextUtils
import android.util.Base64

import com.blankj.utilcode.util.LogUtils

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object StringUtils {
    const val tag = "StringUtils"
    /**
     * Walks the input once, copying plain characters and turning backslash escapes into
     * characters; null or empty input gives an empty string.
     */
    fun decodeUnicode(theString: String?): String {
        if (TextUtils.isEmpty(theString)) {
            return ""
        }
        var theString = theString!!
        // The check is for the six-character literal text backslash-u-FEFF, not the BOM character
        // itself, which is why exactly six characters are dropped.
        if (theString.startsWith("\\uFEFF")) {  // 跳过开头的字面量 \uFEFF 转义
            theString = theString.substring(6)
        }

        val len = theString.length
        val outBuffer = StringBuffer(len)
        var x = 0
        while (x < len) {
            var aChar = theString[x++]
            if (aChar == '\\') {
                aChar = theString[x++]
                if (aChar == 'u') {
                    // Read the xxxx
                    var value = 0
                    for (i in 0..3) {
                        aChar = theString[x++]
                        when (aChar) {
                            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9' -> value =
                                (value shl 4) + aChar.code - '0'.code

                            'a', 'b', 'c', 'd', 'e', 'f' -> value =
                                (value shl 4) + 10 + aChar.code - 'a'.code

                            'A', 'B', 'C', 'D', 'E', 'F' -> value =
                                (value shl 4) + 10 + aChar.code - 'A'.code

                            else -> LogUtils.e(tag, "Malformed encoding.aChar=$aChar")
                        }
                    }
                    outBuffer.append(value.toChar())
                } else {
                    // Only t, r, n and f are translated; any other escaped character, such as a
                    // second backslash or a quote, is appended as it is.
                    if (aChar == 't') {
                        aChar = '\t'
                    } else if (aChar == 'r') {
                        aChar = '\r'
                    } else if (aChar == 'n') {
                        aChar = '\n'
                    } else if (aChar == 'f') {
                        aChar = '\u000C'
                    }
                    outBuffer.append(aChar)
                }
            } else {
                outBuffer.append(aChar)
            }
        }
        return outBuffer.toString()
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, ClassNotFoundException::class)
    fun base64Decode(base64StringList: String): List<String> {
        // Reverses base64Encode: the UTF-8 bytes are Base64-decoded with DEFAULT flags and the one
        // object read is cast to List<String>. Because of erasure the element type is not checked
        // here, so a wrong type only shows up when an element is used.
        val bytes = base64StringList.toByteArray(charset("UTF-8"))
        val base64ByteArray = Base64.decode(bytes, Base64.DEFAULT)
        val inputStream = ByteArrayInputStream(base64ByteArray)
        val objectInputStream = ObjectInputStream(inputStream)
        val obj = objectInputStream.readObject() as List<String>
        objectInputStream.close()
        return obj
    }

    @Throws(IOException::class)
    fun base64Encode(stringList: List<String>?): String {
        val outputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(outputStream)
        // A null list is written as a serialized null, which base64Decode reads back as null. With
        // DEFAULT flags, longer output contains line breaks.
        objectOutputStream.writeObject(stringList)
        val base64StringList = String(Base64.encode(outputStream.toByteArray(), Base64.DEFAULT), charset("UTF-8"))
        objectOutputStream.close()
        return base64StringList
    }

    @Suppress("BooleanMethodIsAlwaysInverted")
    fun compareVersion(versionNo: String, maxOldVersion: String?): Boolean {
        // Returns true only when versionNo is strictly newer than maxOldVersion; an empty
        // versionNo is never newer, and an empty or null maxOldVersion makes any non-empty
        // versionNo count as newer.
        if (TextUtils.isEmpty(versionNo)) return false
        if (TextUtils.isEmpty(maxOldVersion)) return true
        return compareVersionParts(versionNo, maxOldVersion!!) > 0
    }

    /**
     * Splits both strings on dots and compares them segment by segment after stripping non-digit
     * characters; a missing or digit-free segment counts as 0. So "1.10" beats "1.9" because 10 >
     * 9, "v2.0" equals "2", and "1.2" equals "1.2.0".
     */
    fun compareVersionParts(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i)?.filter { it.isDigit() }?.toLongOrNull() ?: 0L
            val y = pb.getOrNull(i)?.filter { it.isDigit() }?.toLongOrNull() ?: 0L
            if (x != y) return x.compareTo(y)
        }
        return 0
    }

    fun <T> base64Str2Object(productBase64: String?): T? {
        // Base64 decoding happens before the try block, so malformed Base64 throws to the caller,
        // while a failure to deserialize is logged and gives null.
        if (productBase64 == null) return null
        val bytes = productBase64.toByteArray(charset("UTF-8"))
        val base64ByteArray = Base64.decode(bytes, Base64.DEFAULT)
        val byteArrayInputStream = ByteArrayInputStream(base64ByteArray)
        var authBean: Any? = null
        try {
            authBean = ObjectInputStream(
                byteArrayInputStream
            ).readObject()
        } catch (e: Exception) {
            LogUtils.e("authBean", "base64Str2Object: " + e.message)
            e.printStackTrace()
        }
        // The cast to T is unchecked under erasure, so a wrong type fails at the caller's first
        // use rather than here.
        return authBean as T?
    }
}
