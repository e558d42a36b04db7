// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): a request without body (GET, HEAD, ...).
package com.drake.net.request

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.RequestBody

open class UrlRequest : BaseRequest() {

    override fun param(name: String, value: Any?) {
        if (value != null) url().addQueryParameter(name, value.toString())
    }

    /** A URL request has no body: the fields of [body] (an object, a map or a JSON text) become query parameters. */
    fun json(body: Any?) {
        val tree = (if (body is String) Gson().fromJson(body, JsonObject::class.java) else Gson().toJsonTree(body)) ?: return
        if (!tree.isJsonObject) return
        for ((k, v) in tree.asJsonObject.entrySet()) {
            if (!v.isJsonNull) param(k, if (v.isJsonPrimitive) v.asString else v.toString())
        }
    }

    override fun body(): RequestBody? = null
}
