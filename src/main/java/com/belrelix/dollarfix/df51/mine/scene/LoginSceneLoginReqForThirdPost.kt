/*
 * Sends a POST to the given path and blocks until the response is converted into a UserInfoEntity.
 * The request is set up in order: path, method, group from the coroutine's exception handler, tag,
 * the caller's block, then the global interceptor. Only then is the OkHttp request built and run
 * synchronously.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import com.evtavo.baisc.db.entity.UserInfoEntity
import kotlin.reflect.typeOf
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.Request

/**
 * Cancellation is checked first, so a cancelled coroutine never starts the call.
 */
private val loginReqForThirdPost: suspend CoroutineScope.(path: String, tag: Any?, block: (BodyRequest.() -> Unit)?) -> UserInfoEntity = {    path: String, tag: Any?, block: (BodyRequest.() -> Unit)? ->
    coroutineContext.ensureActive()
    val request1 = BodyRequest()
    request1.setPath(path)
    request1.method = Method.POST
    request1.setGroup(coroutineContext[CoroutineExceptionHandler])
    request1.tag(tag)
    if (block != null) block(request1)
    NetConfig.requestInterceptor?.interceptor(request1)
    val baseRequest: BaseRequest = request1
    baseRequest.okHttpRequest.setKType(typeOf<UserInfoEntity>())
    val request: Request = request1.buildRequest()

    val response = request1.okHttpClient.newCall(request).execute()
    val converter = request1.converter
    try {
        (converter.onConvert<UserInfoEntity>(LoginSceneLoginReqForThirdTypeToken().type, response)) as UserInfoEntity
    } catch (e: NetException) {
        // NetException is rethrown unchanged; any other failure is wrapped in a ConvertException
        // carrying the response.
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
