/*
 * Configures an OkHttp client builder by adding a RetryInterceptor constructed with 3.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

internal object DynamicListClient : Function1<OkHttpClient.Builder, Unit> {
    override fun invoke(p1: OkHttpClient.Builder) {
        p1.addInterceptor(RetryInterceptor(3))
    }
}
