/*
 * Runs a configured request on the calling thread. It applies the global interceptor if one is
 * set, marks String as the expected type, sends the request through OkHttp and converts the
 * response with the request's converter.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.NetConfig
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.request.BaseRequest
import com.drake.net.request.setKType
import kotlin.reflect.typeOf

/**
 * 同步执行请求并将响应转换为 String
 * 使用 TypeToken 子类保存 String 类型信息交给转换器
 * */
internal fun BaseRequest.executeString(): String {
    NetConfig.requestInterceptor?.interceptor(this)
    okHttpRequest.setKType(typeOf<String>())
    val request = buildRequest()
    val response = okHttpClient.newCall(request).execute()
    val converter = this.converter
    return try {
        converter.onConvert(StringResultType().type, response) as String
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        throw ConvertException(response, cause = e)
    }
}
