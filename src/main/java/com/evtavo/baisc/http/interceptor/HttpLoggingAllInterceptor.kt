/*
 * Wraps each OkHttp call. The request first goes through the host redirect. Then, unless the print
 * level is NONE, a request summary is logged before the call, and a response summary with the
 * elapsed milliseconds is logged after it. Both levels are volatile, so another thread can change
 * them while calls run. A failed call is logged and the same exception is rethrown.
 */
package com.evtavo.baisc.http.interceptor

import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import java.util.logging.Logger
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer

/**
 * Logs each call to java.util.logging under [tag], at the level given by [setColorLevel]: the request
 * line and status ([Level.BASIC]), with headers ([Level.HEADERS]) and with text bodies ([Level.BODY]).
 * Every client of the app adds it, so it first applies the stand-in server setting
 * ([StandInHostInterceptor.redirect]).
 */
class HttpLoggingAllInterceptor(tag: String) : Interceptor {
    enum class Level { NONE, BASIC, HEADERS, BODY }

    private val logger = Logger.getLogger(tag)
    /**
     * Starts at NONE, so nothing is logged until setPrintLevel raises it. The check below relies
     * on the declared order NONE < BASIC < HEADERS < BODY.
     */
    @Volatile private var printLevel = Level.NONE
    @Volatile private var colorLevel = java.util.logging.Level.INFO

    fun setPrintLevel(level: Level) { printLevel = level }

    fun setColorLevel(level: java.util.logging.Level) { colorLevel = level }

    override fun intercept(chain: Interceptor.Chain): Response {
        // The redirect runs before the NONE check, so requests are rewritten even when logging is
        // off.
        val request = StandInHostInterceptor.redirect(chain.request())
        if (printLevel == Level.NONE) return chain.proceed(request)
        val headers = printLevel >= Level.HEADERS
        val bodies = printLevel == Level.BODY
        val out = StringBuilder("--> ${request.method} ${request.url}")
        if (headers) request.headers.forEach { (k, v) -> out.append("\n$k: $v") }
        val body = request.body
        if (bodies && body != null && isText(body.contentType()?.toString())) {
            // Writes the body into a separate buffer to read it. Only text-like content types are
            // read, so binary uploads are not dumped.
            out.append("\n").append(Buffer().also { body.writeTo(it) }.readString(StandardCharsets.UTF_8))
        }
        log(out.toString())
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            log("<-- HTTP FAILED: $e")
            throw e
        }
        val ms = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start)
        val back = StringBuilder("<-- ${response.code} ${response.message} ${request.url} (${ms}ms)")
        if (headers) response.headers.forEach { (k, v) -> back.append("\n$k: $v") }
        if (bodies && isText(response.body?.contentType()?.toString())) {
            // peekBody copies at most 64 KiB without consuming the body, so the caller can still
            // read the full response.
            back.append("\n").append(response.peekBody(MAX_BODY).string())
        }
        log(back.toString())
        return response
    }

    private fun isText(type: String?) =
        type != null && (type.startsWith("text") || "json" in type || "xml" in type || "form-urlencoded" in type)

    private fun log(message: String) = logger.log(colorLevel, message)

    private companion object {
        const val MAX_BODY = 64L * 1024
    }
}
