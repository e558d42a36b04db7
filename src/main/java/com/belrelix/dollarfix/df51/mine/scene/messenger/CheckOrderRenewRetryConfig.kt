/*
 * Configures an OkHttp client builder so renew check-order calls go through a retry interceptor.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

/**
 *
 * @ClassName:      CheckOrderRenewRetryConfig
 */
object CheckOrderRenewRetryConfig :(OkHttpClient.Builder)->Unit{
    override fun invoke(p1: OkHttpClient.Builder) {
        // The interceptor is built with 3.
        p1.addInterceptor(RetryInterceptor(3))
    }

}
