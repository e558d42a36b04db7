/*
 * Sends a GET for a path and returns the body converted to a String. The caller's block configures
 * the request before the global interceptor runs, then the OkHttp request is built and executed,
 * blocking the current thread.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import java.lang.reflect.Type
import kotlin.coroutines.coroutineContext
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.ensureActive

suspend fun fetchString(path: String, tag: Any? = null, block: (UrlRequest.() -> Unit)? = null): String {
    // Throws if the coroutine is already cancelled, before any request is built.
    coroutineContext.ensureActive()
    val request = UrlRequest()
    request.setPath(path)
    request.method = Method.GET
    request.setGroup(coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    block?.invoke(request)

    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val requestNew = request.buildRequest()
    val response = request.okHttpClient.newCall(requestNew).execute()
    val converter = request.converter
    try {
        val type: Type = StringTypeToken().type
        return converter.onConvert<String>(type, response)
    } catch (e: NetException) {
        // Network errors propagate unchanged; only other failures get wrapped below.
        throw e
    } catch (e: Throwable) {
        // Any non-network failure while converting is reported as a conversion error
        throw ConvertException(response, cause = e)
    }
}
