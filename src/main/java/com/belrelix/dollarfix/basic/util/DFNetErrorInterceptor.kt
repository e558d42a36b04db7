package com.belrelix.dollarfix.basic.util

import com.drake.net.Post
import com.drake.net.exception.ResponseException
import com.drake.net.utils.runMain
import com.evtavo.baisc.http.url.THINK_CAR_HOST
import kotlinx.coroutines.CoroutineScope
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns an HTTP error answer of the app's server into a ResponseException, so that the caller's
 * scope sees it as a failed request; [apiAddress] is the address that NetUtil posts to.
 */
class DFNetErrorInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        if (!response.isSuccessful) {
            val message = "HTTP ${response.code} ${response.message}"
            response.close()
            throw ResponseException(response, message)
        }
        return response
    }

    companion object {
        val apiAddress: String get() = THINK_CAR_HOST
    }
}

/** Posts [params] as a form to [url] through DFNetErrorInterceptor; the answer's body, as NetUtil's callers take it. */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> CoroutineScope.post(url: String, params: Map<String, String>): T? =
    Post<String>(url) {
        params.forEach { (name, value) -> param(name, value) }
        setClient { addInterceptor(DFNetErrorInterceptor()) }
    }.await() as T?

/** Hands [data] to [callback] on the main thread. */
internal fun <T> postMain(data: T?, callback: NetUtil.Callback<T>) {
    runMain { callback.callback(data) }
}
