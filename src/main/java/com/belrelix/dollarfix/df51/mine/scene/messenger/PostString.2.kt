package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Runs a POST request synchronously on the calling scope and converts the response to a String.
 */
public suspend inline fun CoroutineScope.postString(url: String, tag: Any? = null, noinline setting: (BodyRequest.() -> Unit)? = null): String {
    val scope = this
    // Fails fast if the scope is already cancelled, before any request is built.
    scope.coroutineContext.ensureActive()
    val request = BodyRequest()
    request.setPath(url)
    request.method = Method.POST
    request.setGroup(scope.coroutineContext[CoroutineExceptionHandler])
    request.tag(tag)
    setting?.invoke(request)
    // The global interceptor runs after the caller's setting block, so it can override those
    // values.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val okHttpRequest = request.buildRequest()
    // execute() blocks the calling thread until the response arrives.
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    val converter = request.converter
    try {
        return converter.onConvert<Any>(CertificationStringTypeToken().type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
