package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

/**
 * Adds RetryInterceptor with a count of 3 to any client this is applied to.
 */
internal val RetryClient: OkHttpClient.Builder.() -> Unit = {
    addInterceptor(RetryInterceptor(3))
}
