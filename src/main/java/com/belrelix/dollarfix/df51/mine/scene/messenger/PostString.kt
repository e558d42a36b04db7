/*
 * Builds a POST BodyRequest for the path, groups it under the caller's coroutine exception handler
 * and runs it synchronously to a String through executeString.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

suspend fun CoroutineScope.postString(
    path: String,
    tag: Any? = null,
    block: (BodyRequest.() -> Unit)? = null
): String {

    /* 保证请求结构化的关键代码 */
    coroutineContext.ensureActive()

    return BodyRequest().apply {
        setPath(path)
        setMethod(Method.POST)
        setGroup(coroutineContext[CoroutineExceptionHandler])
        tag(tag)
        // Invoked last, so builders such as DriverIsBuyBody add their parameters and client
        // settings on top of the defaults.
        block?.invoke(this)
    }.executeString()
}
