package com.evtavo.baisc.http.interceptor

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * With the system property `standin.server` set (e.g. `http://127.0.0.1:PORT/`), sends every request
 * for one of the app's hosts (`*.example`) there instead, with the original host as the first path
 * segment: `https://community-api.example/a/b?q` becomes `http://127.0.0.1:PORT/community-api.example/a/b?q`.
 * Without the property requests are left as they are.
 */
object StandInHostInterceptor : Interceptor {
    fun redirect(request: Request): Request {
        val server = System.getProperty("standin.server")?.toHttpUrlOrNull() ?: return request
        val url = request.url
        if (!url.host.endsWith(".example")) return request
        val target = server.newBuilder()
            .addPathSegment(url.host)
            .addEncodedPathSegments(url.encodedPath.removePrefix("/"))
            .encodedQuery(url.encodedQuery)
            .build()
        return request.newBuilder().url(target).build()
    }

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(redirect(chain.request()))
}
