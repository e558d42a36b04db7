// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): the global request hook.
package com.drake.net.interceptor

import com.drake.net.request.BaseRequest

/** Called with every request just before it is built (NetConfig.requestInterceptor). */
interface RequestInterceptor {
    fun interceptor(request: BaseRequest)
}
