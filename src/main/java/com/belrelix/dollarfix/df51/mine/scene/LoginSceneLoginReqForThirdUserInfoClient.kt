/*
 * Adds a RetryInterceptor, built with 2, to the OkHttp client builder.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

internal val loginReqForThirdUserInfoClient: OkHttpClient.Builder.() -> Unit = {
    addInterceptor(RetryInterceptor(2))
}
