package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

/**
 * The check-order client: every call is retried up to 3 times.
 */
internal object CheckOrderRetryConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(p1: OkHttpClient.Builder) {
        p1.addInterceptor(RetryInterceptor(3))
    }
}
