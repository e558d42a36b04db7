/*
 * A catch handler for an AndroidScope and a Throwable whose body is empty.
 */
package com.belrelix.dollarfix.df51.mine.scene

import com.drake.net.scope.AndroidScope

internal object ThirdRegisCatchHandler : (AndroidScope, Throwable) -> Unit {
    override fun invoke(scope: AndroidScope, throwable: Throwable) {
    }
}
