/*
 * Builds a GET UrlRequest for the path, groups it under the caller's coroutine exception handler
 * and runs it synchronously to a String through executeString.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.getString(
    path: String,
    tag: Any? = null,
    block: (UrlRequest.() -> Unit)? = null
): String {

    /* 保证请求结构化的关键代码 */
    coroutineContext.ensureActive()

    return UrlRequest().apply {
        setPath(path)
        setMethod(Method.GET)
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        // Runs after the defaults, so the block can override path, method or tag.
        block?.invoke(this)
    }.executeString()
}
