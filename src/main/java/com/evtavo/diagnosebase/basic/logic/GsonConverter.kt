package com.evtavo.diagnosebase.basic.logic

import com.drake.net.convert.NetConverter
import com.drake.net.exception.ResponseException
import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.Response

/** Reads the whole answer with Gson: a String as it came, any other type parsed from the JSON body. */
class GsonConverter : NetConverter {
    @Suppress("UNCHECKED_CAST")
    override fun <R> onConvert(succeed: Type, response: Response): R {
        if (!response.isSuccessful) throw ResponseException(response, "HTTP ${response.code} ${response.message}")
        val body = response.body?.string().orEmpty()
        return if (succeed == String::class.java) body as R else Gson().fromJson<R>(body, succeed)
    }
}
