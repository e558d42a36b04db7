/*
 * Sends a GET request for the certification list and turns the response into a
 * MutableList<CertificationBean>. The request is built from the path and tag. The optional block
 * and then the global request interceptor adjust it, in that order. The call then runs
 * synchronously, and the request's converter parses the body using the generic type carried by
 * MineMessengerCertificationListToken.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.belrelix.dollarfix.df51.mine.bean.CertificationBean
import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BaseRequest
import com.drake.net.request.Method
import com.drake.net.request.UrlRequest
import com.drake.net.request.setKType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.reflect.typeOf

/**
 * 认证列表的GET请求发送器
 * @param path 请求的Url路径
 * @param tag 请求的Tag
 * @param block 请求的配置
 */
class MineMessengerCertificationGet(
    val path: String,
    val tag: Any?,
    val block: ((UrlRequest) -> Unit)?,
) : suspend (CoroutineScope) -> MutableList<CertificationBean> {

    override suspend fun invoke(scope: CoroutineScope): MutableList<CertificationBean> {
        // 抛出协程被取消的异常
        scope.coroutineContext.ensureActive()
        val request: BaseRequest = UrlRequest().apply {
            setPath(this@MineMessengerCertificationGet.path)
            this.method = Method.GET
            // Groups the request under the caller's CoroutineExceptionHandler, or null when the
            // context has none.
            setGroup(scope.coroutineContext[CoroutineExceptionHandler])
            this.tag(this@MineMessengerCertificationGet.tag)
            this@MineMessengerCertificationGet.block?.invoke(this)
        }
        NetConfig.requestInterceptor?.interceptor(request)
        request.okHttpRequest.setKType(typeOf<MutableList<CertificationBean>>())
        // execute() blocks the current thread until the response arrives, so this must run on a
        // background dispatcher.
        val response = request.okHttpClient.newCall(request.buildRequest()).execute()
        val converter = request.converter
        try {
            @Suppress("UNCHECKED_CAST")
            return converter.onConvert<Any>(MineMessengerCertificationListToken().type, response) as MutableList<CertificationBean>
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }
}
