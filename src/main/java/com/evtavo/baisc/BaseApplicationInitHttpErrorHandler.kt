package com.evtavo.baisc

import android.content.Context
import android.widget.Toast
import com.blankj.utilcode.util.LogUtils
import com.drake.net.NetErrorHandler
import com.drake.net.exception.NetworkingException
import com.drake.net.exception.ResponseException
import com.drake.net.utils.runMain

/**
 * Shows the errors of requests that no catch block took: the server's own message for an error
 * answer, the cause for a failed connection; every error is logged.
 */
class BaseApplicationInitHttpErrorHandler(private val context: Context) : NetErrorHandler {
    override fun onError(e: Throwable) {
        LogUtils.e(e)
        val text = when (e) {
            is ResponseException -> e.message
            is NetworkingException -> e.cause?.message ?: e.message
            else -> null
        } ?: return
        runMain { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }
    }
}
