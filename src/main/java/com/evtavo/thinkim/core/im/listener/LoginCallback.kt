package com.evtavo.thinkim.core.im.listener

/**
 * Answer of an IM login.
 */
interface LoginCallback {
    fun onSuccess()

    fun onFail(message: String, errorCode: Int)
}
