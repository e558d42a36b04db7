/*
 * Runs a PopToRootAction for the given scene through runMain.
 */
package com.evtavo.baisc.x5web

import com.drake.net.utils.runMain

internal fun popToRootOnMain(scene: X5WebScene) {
    runMain(PopToRootAction(scene))
}
