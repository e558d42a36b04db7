/*
 * A function object that accepts a scope and its throwable, then discards both silently.
 */
package com.example.home_bbs_module.messenger

import com.drake.net.scope.AndroidScope

//上传用户阅读时长的异常捕获
object ReadDetailTimeCatch : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, throwable: Throwable) {
        //异常被忽略

    }

}
