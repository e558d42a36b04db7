/*
 * Posts to path with the optional block applied to the request, and suspends until the response
 * comes back as a String.
 */
package com.belrelix.dollarfix.df51.mine.scene.messenger

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.postForString(
    path: String, tag: Any? = null, block: (BodyRequest.() -> Unit)? = null
) = Post<String>(path, tag = tag, block = block).await()
