// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): the request functions of a coroutine scope.
package com.drake.net

import com.drake.net.internal.NetDeferred
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

/**
 * Starts [request] on the IO dispatcher. The request is a child of this scope under a supervisor:
 * cancelling the scope cancels the call, while a failed request fails only its own await().
 */
@PublishedApi
internal inline fun <reified M, R : BaseRequest> CoroutineScope.startRequest(
    request: R, path: String, method: Method, tag: Any?, noinline block: (R.() -> Unit)?
): Deferred<M> {
    val supervisor = SupervisorJob(coroutineContext[Job])
    val deferred = async(Dispatchers.IO + supervisor) {
        coroutineContext.ensureActive()
        request.setPath(path)
        request.method = method
        request.setGroup(coroutineContext[CoroutineExceptionHandler])
        request.tag(tag)
        block?.invoke(request)
        request.execute<M>(coroutineContext[Job])
    }
    supervisor.complete()
    return NetDeferred(deferred)
}

inline fun <reified M> CoroutineScope.Get(path: String, tag: Any? = null, noinline block: (UrlRequest.() -> Unit)? = null) =
    startRequest<M, UrlRequest>(UrlRequest(), path, Method.GET, tag, block)

inline fun <reified M> CoroutineScope.Post(path: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null) =
    startRequest<M, BodyRequest>(BodyRequest(), path, Method.POST, tag, block)
