package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

/**
 * 重试机制
 * Passed to setClient, this adds a RetryInterceptor with the argument 3 to the request's client.
 */
object RetryClient:(OkHttpClient.Builder) -> Unit{
    override fun invoke(setClient: OkHttpClient.Builder) {
        setClient.addInterceptor(RetryInterceptor(3))
    }
}
