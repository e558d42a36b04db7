/*
 * Configures an OkHttp builder to add a retry interceptor built with 3.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

internal object DriverVinRetryConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(p1: OkHttpClient.Builder) {
        p1.addInterceptor(RetryInterceptor(3))
    }
}
