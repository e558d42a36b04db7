/*
 * Runs a GET request and returns its body converted to a String. The request is built from the url
 * and tag, and the optional block, such as CheckOrderRenewRequest, sets its client and parameters.
 * The global interceptor then runs, and the call executes synchronously on the calling thread.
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
 *
 * @ClassName:      GetCheckOrderRenewString
 */
@Suppress("BlockingMethodInNonBlockingContext")
suspend inline fun CoroutineScope.getCheckOrderRenewString(
    url: String,
    tag: Any? = null,
    noinline block: (UrlRequest.() -> Unit)? = null,
): String {
    // If the scope is already cancelled, this throws before any request is made.
    ensureActive()
    val request = UrlRequest()
    request.method = Method.GET
    // This is null when the context has no exception handler.
    request.group = coroutineContext[CoroutineExceptionHandler]
    request.path = url
    request.tag(tag)
    // The block runs before the global interceptor, so the interceptor sees its client and
    // parameters.
    block?.invoke(request)
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<String>())
    val okRequest = request.buildRequest()
    // This call blocks the thread, so callers should be on an IO dispatcher.
    val response = request.okHttpClient.newCall(okRequest).execute()
    val converter = request.converter
    try {
        return converter.onConvert<String>(CheckOrderRenewStringToken().type, response) as String
    } catch (e: NetException) {
        // Network errors are rethrown unchanged rather than wrapped as conversion errors.
        throw e
    } catch (e: Throwable) {
        // any other conversion failure is reported as a ConvertException
        throw ConvertException(response, cause = e)
    }
}
