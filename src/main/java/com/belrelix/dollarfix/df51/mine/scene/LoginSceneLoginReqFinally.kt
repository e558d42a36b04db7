package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.scope.AndroidScope

/**
 * Runs after the login request ends whether it failed or not, and currently does nothing.
 */
internal val loginReqFinally: AndroidScope.(Throwable?) -> Unit = {
    // Nothing to release once the login request ends
}
