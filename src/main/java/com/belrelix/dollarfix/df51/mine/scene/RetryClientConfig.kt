/*
 * Client setup hook given to setClient that adds the library's RetryInterceptor, built with 2, to
 * the builder.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

internal object RetryClientConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        //重试拦截器
        builder.addInterceptor(RetryInterceptor(2))
    }
}
