// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): a request with a body (POST, PUT, ...).
package com.drake.net.request

import com.google.gson.GsonBuilder
import java.io.File
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

open class BodyRequest : BaseRequest() {
    /** Set to multipart/form-data to send the fields as multipart even without files. */
    var mediaType: MediaType? = null
    private val fields = mutableListOf<Pair<String, Any>>()
    private var json: String? = null

    init {
        method = Method.POST
    }

    /** A form field; a File (or a list of Files) makes the body multipart. */
    override fun param(name: String, value: Any?) {
        when (value) {
            null -> {}
            is Iterable<*> -> value.filterNotNull().forEach { param(name, it) }
            else -> fields += name to value
        }
    }

    @JvmName("mediaTypeOf")
    fun setMediaType(type: MediaType) { mediaType = type }

    /** The body becomes this JSON text. */
    fun json(body: String?) { json = body }

    fun json(body: JSONObject?) { json = body?.toString() }

    fun json(body: JSONArray?) { json = body?.toString() }

    fun json(body: Map<String, Any?>?) { json = body?.let { gson.toJson(it) } }

    fun json(vararg body: Pair<String, Any?>) = json(body.toMap())

    override fun body(): RequestBody {
        json?.let { return it.toRequestBody(JSON) }
        val multipart = mediaType?.type == "multipart" || fields.any { it.second is File }
        if (!multipart) {
            return FormBody.Builder().apply { fields.forEach { add(it.first, it.second.toString()) } }.build()
        }
        return MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            fields.forEach { (name, value) ->
                if (value is File) addFormDataPart(name, value.name, value.asRequestBody("application/octet-stream".toMediaType()))
                else addFormDataPart(name, value.toString())
            }
        }.build()
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
        val gson = GsonBuilder().serializeNulls().create()
    }
}
