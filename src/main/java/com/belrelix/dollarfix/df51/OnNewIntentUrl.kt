package com.belrelix.dollarfix.df51

import com.evtavo.baisc.BaseApplication
import com.evtavo.baisc.utils.startWebForUrl

/** Opens a URL that a notification brought in, as a web page over the home scene. */
fun MainActivity.onNewIntentUrl(url: String) {
    (mainScene ?: BaseApplication.getInstance().mainScene)?.startWebForUrl(url)
}
