package com.belrelix.dollarfix.df51

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

/** The client of a report upload: a failed upload is tried twice more. */
internal object ReportClientConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.addInterceptor(RetryInterceptor(2))
    }
}
