/*
 * Sends a POST request built from the path and the caller's block, lets the global interceptor see
 * it, runs it synchronously and converts the response into a DynamicListBean; the steps match the
 * GET helper except for the request class and target type.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.home_bbs_module.bean.DynamicListBean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * Runs a blocking POST request and converts the response into [DynamicListBean].
 */
internal suspend fun CoroutineScope.postDynamicListForForYou(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): DynamicListBean {
    // Throws at once if the calling coroutine has been cancelled, so no request goes out.
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        block?.invoke(this)
    }
    NetConfig.requestInterceptor?.interceptor(request)
    // Records the target type on the OkHttp request before it is built, so the converter can read
    // it.
    request.okHttpRequest.setKType(typeOf<DynamicListBean>())
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        return converter.onConvert<DynamicListBean>(DynamicListTypeToken().type, response) as DynamicListBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
