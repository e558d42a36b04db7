/*
 * Builds a GET request on the given path, lets the caller's block adjust it, passes it through the
 * global request interceptor, runs it synchronously on the current thread and converts the body
 * into a ShowLuckBean with the request's converter and ShowLuckTypeToken.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import com.example.home_bbs_module.bean.ShowLuckBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * Runs a blocking GET request and converts the response into [ShowLuckBean].
 */
internal suspend fun CoroutineScope.getShowLuck(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): ShowLuckBean {
    // Stops before anything is built or sent if the surrounding coroutine is already cancelled.
    coroutineContext.ensureActive()
    val request = UrlRequest().apply {
        setPath(path)
        method = Method.GET
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        // Runs after the defaults, so the block can override the path, method or converter.
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<ShowLuckBean>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<ShowLuckBean>(ShowLuckTypeToken().type, response) as ShowLuckBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other failure during conversion is wrapped in a ConvertException that keeps the
        // response.
        throw ConvertException(response, cause = e)
    }
}
