/*
 * Same GET flow as getCheckOrderRenewString, using DriverVinListStringToken for conversion. The
 * url, tag and block set up the request, the global NetConfig interceptor adjusts it, then it
 * executes synchronously and the converter turns the response into a String.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

/**
 * Silences the warning for the synchronous execute() below.
 */
@Suppress("BlockingMethodInNonBlockingContext")
suspend inline fun CoroutineScope.getDriverVinListString(
    url: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null
): String {
    ensureActive()
    val request = UrlRequest()
    request.method = Method.GET
    // The group is taken from the scope's CoroutineExceptionHandler, or is null without one.
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.path = url
    request.tag(tag)
    // Running before the global interceptor lets it see DriverVinListRequest's client and
    // device_sn.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val okRequest = request.buildRequest()
    // The thread blocks until the response arrives.
    val response = request.okHttpClient.newCall(okRequest).execute()
    val converter = request.converter
    try {
        // Any non-NetException failure becomes a ConvertException that carries the response.
        return converter.onConvert<String>(DriverVinListStringToken().type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // any other conversion failure is reported as a ConvertException
        throw ConvertException(response, cause = e)
    }
}
