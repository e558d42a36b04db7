// Stand-in for Net (com.github.liangjingkanji:Net, not served by any registry): what happens to an uncaught request error.
package com.drake.net

import android.util.Log

/** Receives the errors that a scope has no catch block for (see NetConfig.errorHandler). */
interface NetErrorHandler {
    fun onError(e: Throwable) {
        Log.e("Net", e.localizedMessage ?: e.toString(), e)
    }

    companion object DEFAULT : NetErrorHandler
}
