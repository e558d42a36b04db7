// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): settings given while the client is built.
package com.drake.net.okhttp

import com.drake.net.NetConfig
import com.drake.net.NetErrorHandler
import com.drake.net.convert.NetConverter
import okhttp3.OkHttpClient

/** The converter every request uses unless it sets its own. */
fun OkHttpClient.Builder.setConverter(converter: NetConverter) = apply { NetConfig.converter = converter }

fun OkHttpClient.Builder.setDebug(debug: Boolean) = apply { NetConfig.debug = debug }

fun OkHttpClient.Builder.setErrorHandler(handler: NetErrorHandler) = apply { NetConfig.errorHandler = handler }
