package com.evtavo.diagnosebase.utils

import android.util.Base64
import org.json.JSONArray

/** [list] as one text: a JSON array of the strings, Base64 encoded. */
fun base64EncodeList(list: List<String>): String =
    Base64.encodeToString(JSONArray(list).toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

/** The strings of a text made by [base64EncodeList], or null when it is not one. */
fun base64DecodeList(text: String): List<String>? = try {
    val array = JSONArray(String(Base64.decode(text, Base64.NO_WRAP), Charsets.UTF_8))
    List(array.length()) { array.getString(it) }
} catch (e: Exception) {
    null
}
