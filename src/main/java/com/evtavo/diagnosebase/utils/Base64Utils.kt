/*
 * Converts strings to and from Base64 text using UTF-8 and NO_WRAP, so the output contains no line
 * breaks. Null input and an unsupported charset both give an empty string.
 */
package com.evtavo.diagnosebase.utils

import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

object Base64Utils {
    /**
     * Base64编码（NO_WRAP）
     */
    fun encrypt(str: String?): String {
        // Null input skips directly to returning the empty string.
        if (null != str) {
            try {
                val utfs = "utf-8"
                return String(
                    Base64.encode(
                        str.toByteArray(charset(utfs)),
                        Base64.NO_WRAP
                    ), charset(utfs)
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        return ""
    }

    /**
     * Base64解码（NO_WRAP）
     */
    fun decrypt(str: String?): String {
        if (null != str) {
            try {
                // The decoded bytes are read back as UTF-8, mirroring encrypt, e.g. "aGk=" gives
                // "hi".
                return String(Base64.decode(str, Base64.NO_WRAP), charset("utf-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        return ""
    }
}
