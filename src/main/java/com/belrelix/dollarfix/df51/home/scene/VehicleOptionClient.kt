package com.belrelix.dollarfix.df51.home.scene

import com.drake.net.interceptor.RetryInterceptor
import okhttp3.OkHttpClient

internal object VehicleOptionClient : Function1<OkHttpClient.Builder, Unit> {
    override fun invoke(p1: OkHttpClient.Builder) {
        // A failed request is tried again up to 3 times.
        p1.addInterceptor(RetryInterceptor(3))
    }
}
