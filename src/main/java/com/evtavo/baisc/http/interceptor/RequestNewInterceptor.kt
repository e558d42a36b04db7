package com.evtavo.baisc.http.interceptor

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds what every call of the app carries: the signed-in user's token (saved as "access_token" at
 * login) as a Bearer Authorization header, and the app's language, version and client type. A header
 * the request already has is kept.
 */
class RequestNewInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        fun add(name: String, value: String?) {
            if (!value.isNullOrEmpty() && request.header(name) == null) builder.header(name, value)
        }
        add("Authorization", SPUtils.getInstance().getString("access_token").takeIf { it.isNotEmpty() }?.let { "Bearer $it" })
        add("lang", Locale.getDefault().language)
        add("appVersion", AppUtils.getAppVersionName())
        add("clientType", "android")
        return chain.proceed(builder.build())
    }
}
