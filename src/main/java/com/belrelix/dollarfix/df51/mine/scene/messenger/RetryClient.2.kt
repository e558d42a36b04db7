package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

/**
 * 重试机制 */
@Suppress("FunctionName")
internal fun RetryClient(builder: OkHttpClient.Builder) {
    // Only clients configured through this function get the retry interceptor, built with a count
    // of 3.
    builder.addInterceptor(RetryInterceptor(3))
}
