// Stand-in for the diagnostic module of the device maker (not served by any registry): the
// answers a fault code screen sends back to the diagnosis.
package com.cnlaunch.diagnosemodule.utils

object FeedbackUtil {
    /** The answer type of a fault code row. */
    @JvmStatic
    fun getFaultCodeFeedbackType(): String = "82"

    /** The answer of a click on fault code row [position]: "01" then the row as 4 hex digits. */
    @JvmStatic
    fun getFaultCodeFeedbackCmd(position: Int): String = "01" + ByteHexHelper.intToFourHexString(position)
}
