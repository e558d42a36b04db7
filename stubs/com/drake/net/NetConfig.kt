// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): the global settings of all requests.
package com.drake.net

import android.content.Context
import com.drake.net.convert.NetConverter
import com.drake.net.interceptor.RequestInterceptor
import okhttp3.OkHttpClient

object NetConfig {
    lateinit var app: Context
    /** Relative request paths are joined to this. */
    var host: String = ""
    var okHttpClient: OkHttpClient = OkHttpClient()
    var converter: NetConverter = NetConverter
    var errorHandler: NetErrorHandler = NetErrorHandler
    var requestInterceptor: RequestInterceptor? = null
    var debug = false

    /** Sets [host] and builds the shared client from [config] (which may also call setConverter/setDebug/setErrorHandler). */
    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        if (context != null) app = context.applicationContext ?: context
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}
