/*
 * Takes an AndroidScope and a Throwable and returns without acting on either.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.scope.AndroidScope

internal object ClickFollowForOtherErrorHandler : Function2<AndroidScope, Throwable, Unit> {
    override fun invoke(p1: AndroidScope, p2: Throwable) {
    }
}
