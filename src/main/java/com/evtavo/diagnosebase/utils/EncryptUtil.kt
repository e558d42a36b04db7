package com.evtavo.diagnosebase.utils

import android.util.Base64

/**
 * Encodings of report data sent to the server.
 */
object EncryptUtil {
    /** UTF-8 bytes of [text] as URL-safe Base64 without line breaks or padding. */
    fun base64UrlSafeEncode(text: String?): String =
        Base64.encodeToString(text.orEmpty().toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
