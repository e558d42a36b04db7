package com.evtavo.baisc.http.converter

import com.drake.net.convert.NetConverter
import com.drake.net.exception.ResponseException
import com.drake.net.request.kType
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.serializerOrNull
import okhttp3.Response

/**
 * Turns the server's JSON answer into the requested type. A String is the body as it came. Any other
 * type is read from the [dataKey] field of the envelope `{code, msg, data}` once [code] says success
 * (else a ResponseException carries the server's message); a type that itself has a [code] field
 * gets the whole envelope. @Serializable types go through kotlinx.serialization, others through Gson.
 */
open class SerializationConverter(
    var success: String = "0",
    var code: String = "code",
    var message: String = "msg",
    var dataKey: String = "data"
) : NetConverter {

    protected open fun isSuccess(code: String): Boolean = code == success

    @Suppress("UNCHECKED_CAST")
    override fun <R> onConvert(succeed: Type, response: Response): R {
        if (succeed == Response::class.java || succeed == ByteArray::class.java) {
            return NetConverter.onConvert(succeed, response)
        }
        val body = response.body?.string().orEmpty()
        val root = runCatching { json.parseToJsonElement(body) }.getOrNull() as? JsonObject
        if (!response.isSuccessful) {
            throw ResponseException(response, messageOf(root) ?: "HTTP ${response.code} ${response.message}", tag = response.code)
        }
        if (succeed == String::class.java) return body as R
        val kType = response.request.kType
        val serializer = (kType?.let { serializerOrNull(it) } ?: serializerOrNull(succeed)) as KSerializer<Any?>?
        val element: JsonElement = if (root != null && root[code] != null && !hasField(serializer, succeed, code)) {
            val value = (root[code] as? JsonPrimitive)?.content.orEmpty()
            if (!isSuccess(value)) throw ResponseException(response, messageOf(root) ?: "code $value", tag = value)
            val data = root[dataKey]
            if (data == null || data is JsonNull) {
                if (kType?.isMarkedNullable == true) return null as R
                JsonObject(emptyMap())
            } else data
        } else {
            json.parseToJsonElement(body)
        }
        return if (serializer != null) json.decodeFromJsonElement(serializer, element) as R
        else gson.fromJson<R>(element.toString(), succeed)
    }

    private fun messageOf(root: JsonObject?): String? =
        ((root?.get(message) ?: root?.get("message")) as? JsonPrimitive)?.content?.takeIf { it.isNotEmpty() }

    /** Whether the requested type is itself an envelope (it has a field named [name]). */
    private fun hasField(serializer: KSerializer<Any?>?, type: Type, name: String): Boolean {
        if (serializer != null) return serializer.descriptor.kind == StructureKind.CLASS &&
            serializer.descriptor.getElementIndex(name) != CompositeDecoder.UNKNOWN_NAME
        return generateSequence(type as? Class<*>) { it.superclass }.any { c -> c.declaredFields.any { it.name == name } }
    }

    companion object {
        val json = Json {
            ignoreUnknownKeys = true
            coerceInputValues = true
            isLenient = true
            explicitNulls = false
        }
        private val gson = Gson()
    }
}
