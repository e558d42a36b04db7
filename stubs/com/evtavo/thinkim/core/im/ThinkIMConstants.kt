// Stand-in for the ThinkIM client SDK (not served by any registry): where the client keeps the
// chat files it downloads.
package com.evtavo.thinkim.core.im

import com.evtavo.thinkim.core.im.base.AppHelper
import java.io.File

object ThinkIMConstants {
    val FILE_PATH: String
        get() = File(AppHelper.getInstance().filesDir, "ThinkIM").path
}
