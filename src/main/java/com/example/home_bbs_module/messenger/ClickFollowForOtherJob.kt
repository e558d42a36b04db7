/*
 * Sends the follow-for-other POST on the IO dispatcher and suspends the caller until it finishes.
 * invoke creates a BodyRequest for BBS_ADD_FOLLOW_FOR_OTHER, then lets ClickFollowForOtherRequest
 * set the client, converter and JSON body. After that, the global request interceptor runs, the
 * call executes and the response is converted to a String. The file-level suppression is what lets
 * this code reach Net's internal NetDeferred and setKType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.example.home_bbs_module.messenger

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.internal.NetDeferred
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.example.home_bbs_module.message.ClickFollowForOther
import com.evtavo.baisc.http.url.BBS_ADD_FOLLOW_FOR_OTHER
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.ensureActive

internal class ClickFollowForOtherJob(private val intent: ClickFollowForOther) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val block = ClickFollowForOtherRequest(intent)
        // Same steps as Net's Post<String>: build, send and convert the request on the IO dispatcher
        val deferred = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            // Throws CancellationException before anything is built if this coroutine is already
            // cancelled.
            coroutineContext.ensureActive()
            val request = BodyRequest()
            request.setPath(BBS_ADD_FOLLOW_FOR_OTHER)
            request.method = Method.POST
            // Groups the request under the context's CoroutineExceptionHandler, which may be null.
            request.setGroup(coroutineContext[CoroutineExceptionHandler])
            request.tag(null)
            block.invoke(request)
            // Runs after block, so the global interceptor sees the fully filled request.
            NetConfig.requestInterceptor?.interceptor(request)
            request.okHttpRequest.setKType(typeOf<String>())
            // execute() is blocking, which is why the work runs on Dispatchers.IO.
            val response = request.okHttpClient.newCall(request.buildRequest()).execute()
            val converter = request.converter
            try {
                converter.onConvert<String>(ClickFollowForOtherTypeToken().type, response) as String
            } catch (e: NetException) {
                throw e
            } catch (e: Throwable) {
                throw ConvertException(response, cause = e)
            }
        })
        // await rethrows any failure from the request, and the converted String is discarded.
        deferred.await()
    }
}
