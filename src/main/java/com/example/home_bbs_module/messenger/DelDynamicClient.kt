package com.example.home_bbs_module.messenger

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

/** The client of the delete request: retried up to 3 times. */
internal object DelDynamicClient : Function1<OkHttpClient.Builder, Unit> {
    override fun invoke(p1: OkHttpClient.Builder) {
        p1.addInterceptor(RetryInterceptor(3))
    }
}
