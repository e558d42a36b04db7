/*
 * Runs one blocking GET and returns the body converted to a String. It stops first if the
 * coroutine is cancelled. It builds the request from the path, tag and the caller's config block,
 * then applies the global interceptor. It executes the call on the current thread, which is why
 * checkThirdRegis calls it on the IO dispatcher.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

internal suspend fun CoroutineScope.getStringRequest(path: String?, tag: Any? = null, block: (UrlRequest.() -> Unit)? = null): String {
    ensureActive()
    val request = UrlRequest().apply {
        setPath(path)
        method = Method.GET
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        // The caller's block runs before the global interceptor, so the interceptor sees the
        // client, params and converter the block set.
        block?.invoke(this)
        NetConfig.requestInterceptor?.interceptor(this)
        okHttpRequest.setKType(typeOf<String>())
    }
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    try {
        // The converter is whatever the block set, with String as the target type.
        return request
            .converter
            .onConvert(
                GetStringTypeToken()
                    .type,
                response,
            ) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
