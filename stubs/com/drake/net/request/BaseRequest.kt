// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): a request being built, sent with OkHttp.
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.drake.net.exception.NetworkingException
import com.drake.net.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import kotlin.reflect.typeOf
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

abstract class BaseRequest {
    var httpUrl: HttpUrl.Builder? = null

    @set:JvmName("assignMethod")
    var method = Method.GET

    @set:JvmName("assignGroup")
    var group: Any? = null

    @set:JvmName("assignConverter")
    var converter: NetConverter = NetConfig.converter

    var okHttpClient: OkHttpClient = NetConfig.okHttpClient
    var okHttpRequest: Request.Builder = Request.Builder()

    /** The address: an absolute URL is taken as it is; anything else is joined to NetConfig.host. */
    @set:JvmName("assignPath")
    var path: String? = null
        set(value) {
            field = value
            val p = value.orEmpty()
            val url = if (p.startsWith("http://") || p.startsWith("https://")) p
            else if (p.isEmpty()) NetConfig.host
            else NetConfig.host.trimEnd('/') + "/" + p.trimStart('/')
            httpUrl = url.toHttpUrl().newBuilder()
        }

    /** Changes the client of this request only, starting from the shared one. */
    @set:JvmName("assignClient")
    var client: OkHttpClient.Builder.() -> Unit = {}
        set(value) {
            field = value
            okHttpClient = okHttpClient.newBuilder().apply(value).build()
        }

    fun setPath(path: String?) { this.path = path }

    fun setUrl(url: String) = setPath(url)

    fun setMethod(method: Method) { this.method = method }

    fun setGroup(id: Any?) { group = id }

    fun setConverter(converter: NetConverter) { this.converter = converter }

    fun tag(tag: Any?) { okHttpRequest.tag(tag) }

    fun setClient(block: OkHttpClient.Builder.() -> Unit) { client = block }

    fun client(block: OkHttpClient.Builder.() -> Unit) { client = block }

    fun addQuery(name: String, value: Any?) { url().addQueryParameter(name, value?.toString()) }

    fun setQuery(name: String, value: Any?) { url().setQueryParameter(name, value?.toString()) }

    /** A query parameter for URL requests, a form (or multipart) field for body requests; null values are left out. */
    abstract fun param(name: String, value: Any?)

    protected abstract fun body(): RequestBody?

    protected fun url(): HttpUrl.Builder = httpUrl ?: NetConfig.host.toHttpUrl().newBuilder().also { httpUrl = it }

    fun buildRequest(): Request = okHttpRequest.method(method.name, body()).url(url().build()).build()

    /**
     * Sends the request on the calling thread and converts the answer to [type]. Failures to reach the
     * host become NetworkingException; other conversion failures become ConvertException. When [job]
     * is cancelled the call is cancelled too.
     */
    @OptIn(InternalCoroutinesApi::class)
    fun <R> execute(type: Type, job: Job? = null): R {
        NetConfig.requestInterceptor?.interceptor(this)
        val request = buildRequest()
        val call = okHttpClient.newCall(request)
        val handle = job?.invokeOnCompletion(onCancelling = true) { if (it != null) call.cancel() }
        val response = try {
            call.execute()
        } catch (e: NetException) {
            throw e
        } catch (e: IOException) {
            throw NetworkingException(request, e.message, e)
        } finally {
            handle?.dispose()
        }
        try {
            @Suppress("UNCHECKED_CAST")
            return converter.onConvert(type, response)
        } catch (e: NetException) {
            throw e
        } catch (e: Throwable) {
            throw ConvertException(response, cause = e)
        }
    }

    inline fun <reified R> execute(job: Job? = null): R {
        okHttpRequest.setKType(typeOf<R>())
        return execute(object : TypeToken<R>() {}.type, job)
    }

    fun executeString(): String = execute()
}
