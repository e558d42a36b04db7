package com.evtavo.baisc.x5web

import com.drake.net.utils.runMain

/**
 * Posts the pop through runMain so navigation runs on the main thread.
 */
internal fun popToRootD(scene: X5WebScene) {
    return runMain(PopToRootActionD(scene))
}
