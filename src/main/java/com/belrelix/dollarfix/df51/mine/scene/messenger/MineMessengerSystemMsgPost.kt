/*
 * Sends a POST request and converts its response into a SystemMsgEx. It builds a BodyRequest from
 * the path and tag. The optional block and then the global request interceptor adjust it. The call
 * runs synchronously on the current thread, and the request's converter parses the body with the
 * type from MineMessengerSystemMsgExToken. Cancellation is checked once, before anything is sent.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.bean.SystemMsgEx
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BaseRequest
import com.drake.net.request.BodyRequest
import com.drake.net.request.Method
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * SystemMsgEx的POST请求发送器
 * @param path 请求的Url路径
 * @param tag 请求的Tag
 * @param block 请求的配置
 */
class MineMessengerSystemMsgPost(
    val path: String,
    val tag: Any?,
    val block: ((BodyRequest) -> Unit)?,
) : suspend (CoroutineScope) -> SystemMsgEx {

    override suspend fun invoke(scope: CoroutineScope): SystemMsgEx {
        // 抛出协程被取消的异常
        scope.coroutineContext.ensureActive()
        val request: BaseRequest = BodyRequest().apply {
            setPath(this@MineMessengerSystemMsgPost.path)
            this.method = Method.POST
            setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            this.tag(this@MineMessengerSystemMsgPost.tag)
            this@MineMessengerSystemMsgPost.block?.invoke(this)
        }
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<SystemMsgEx>())
        val response = request.okHttpClient.newCall(request.buildRequest()).execute()
        val converter = request.converter
        try {
            // A result that is not a SystemMsgEx fails the cast. Like any non-network error, it is
            // rethrown as a ConvertException carrying the response.
            return converter.onConvert<Any>(MineMessengerSystemMsgExToken().type, response) as SystemMsgEx
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }
}
