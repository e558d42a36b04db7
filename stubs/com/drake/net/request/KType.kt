// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): the requested Kotlin type, carried on the OkHttp request.
package com.drake.net.request

import kotlin.reflect.KType
import okhttp3.Request

/** Remembers the type the response is to be converted to, for converters that read it back with [kType]. */
fun Request.Builder.setKType(type: KType): Request.Builder = tag(KType::class.java, type)

val Request.kType: KType? get() = tag(KType::class.java)
