// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): retries a failed call.
package com.drake.net.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

/** Sends the request again, up to [retryCount] more times, while it fails with an IOException or a non-2xx answer. */
class RetryInterceptor(var retryCount: Int = 3) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var attempt = 0
        while (true) {
            try {
                val response = chain.proceed(chain.request())
                if (response.isSuccessful || attempt >= retryCount) return response
                response.close()
            } catch (e: IOException) {
                if (attempt >= retryCount || chain.call().isCanceled()) throw e
            }
            attempt++
        }
    }
}
