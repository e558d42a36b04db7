package com.example.home_bbs_module.messenger

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

/**
 * 限制重试总次数
 *
 */
internal val RetryClientConfig: (OkHttpClient.Builder).() -> Unit = {
    addInterceptor(RetryInterceptor(3))
}
