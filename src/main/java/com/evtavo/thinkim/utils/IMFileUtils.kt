package com.evtavo.thinkim.utils

import android.text.format.Formatter
import com.evtavo.thinkim.core.im.base.AppHelper
import java.io.File

object IMFileUtils {
    /** The file's size as people read it, e.g. "1.2 MB". */
    fun getSize(path: String): String = Formatter.formatShortFileSize(AppHelper.getInstance(), File(path).length())
}
