// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): the exceptions a request can end in.
package com.drake.net.exception

import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Any failure of a request; [request] is the OkHttp request that failed. */
open class NetException(
    open val request: Request,
    message: String? = null,
    cause: Throwable? = null
) : IOException(message, cause) {
    override fun getLocalizedMessage(): String = (message ?: cause?.message ?: "") + " (${request.method} ${request.url})"
}

/** The device could not reach the host (no network, unknown host, refused or timed-out connection). */
class NetworkingException(request: Request, message: String? = null, cause: Throwable? = null) :
    NetException(request, message, cause)

/** A failure that came with a response from the server. */
open class HttpResponseException(
    open val response: Response,
    message: String? = null,
    cause: Throwable? = null
) : NetException(response.request, message, cause)

/** The response could not be turned into the requested type. */
class ConvertException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    var tag: Any? = null
) : HttpResponseException(response, message, cause)

/** The server answered, but with an error of its own (an error code in the body, or an HTTP error). */
class ResponseException(
    response: Response,
    message: String? = null,
    cause: Throwable? = null,
    var tag: Any? = null
) : HttpResponseException(response, message, cause)
