/*
 * Posts a request whose body comes from the caller's block (a QueryUserBlockedStateRequest fits
 * this block type) and decodes the reply into a BlockedAccountBean through
 * BlockedAccountTypeToken.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * Runs a blocking POST request and converts the response into [BlockedAccountBean].
 */
internal suspend fun CoroutineScope.postUserBlockedState(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): BlockedAccountBean {
    coroutineContext.ensureActive()
    val request = BodyRequest().apply {
        setPath(path)
        method = Method.POST
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        block?.invoke(this)
    }
    // Runs after the block, so the global interceptor sees the caller's final settings.
    NetConfig.requestInterceptor?.interceptor(request)
    request.okHttpRequest.setKType(typeOf<BlockedAccountBean>())
    // execute() blocks the current thread until the response arrives or the call fails.
    val response = request.okHttpClient.newCall(request.buildRequest()).execute()
    val converter = request.converter
    try {
        // A NetException from the converter is rethrown unchanged, and anything else becomes a
        // ConvertException carrying the response.
        return converter.onConvert<BlockedAccountBean>(BlockedAccountTypeToken().type, response) as BlockedAccountBean
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
