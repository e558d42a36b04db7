/*
 * Adds a RetryInterceptor with a count of 3 to an OkHttp builder.
 * MineMessengerCertificationRequest installs it through setClient.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

/**
 * 创建拦截器（自动重试）
 */
internal object MineMessengerRetryClient : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.apply {
            addInterceptor(RetryInterceptor(3)) // 重试次数
        }
    }
}
