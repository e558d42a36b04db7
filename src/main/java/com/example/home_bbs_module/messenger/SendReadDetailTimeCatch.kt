package com.example.home_bbs_module.messenger

import com.drake.net.scope.AndroidScope

// Failures of the read-time report are ignored
object SendReadDetailTimeCatch : (AndroidScope, Throwable) -> Unit {
    /**
     * The handler has an empty body, so the error is neither logged nor rethrown and the scope
     * carries on.
     */
    override fun invoke(p1: AndroidScope, p2: Throwable) {
    }
}
