// Stand-in for OkGo (com.lzy.net:okgo, not served by any registry): holds the OkHttp client that downloads use.
package com.lzy.okgo

import android.app.Application
import okhttp3.OkHttpClient

class OkGo private constructor() {
    var context: Application? = null
        private set
    var okHttpClient: OkHttpClient = OkHttpClient()
        private set

    fun init(app: Application): OkGo = apply { context = app }

    fun setOkHttpClient(client: OkHttpClient): OkGo = apply { okHttpClient = client }

    companion object {
        /** Least time between two progress callbacks, in milliseconds. */
        @JvmField
        var REFRESH_TIME: Long = 300

        private val instance = OkGo()

        @JvmStatic
        fun getInstance(): OkGo = instance
    }
}
