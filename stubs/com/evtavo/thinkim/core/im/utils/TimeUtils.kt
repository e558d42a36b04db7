// Stand-in for the ThinkIM client SDK (not served by any registry): the time header of a chat row.
package com.evtavo.thinkim.core.im.utils

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import java.util.Date

object TimeUtils {
    /** The time alone today, else the date and time, in the device's format; null without a date. */
    fun getTimestampString(context: Context, date: Date?): String? {
        date ?: return null
        val time = DateFormat.getTimeFormat(context).format(date)
        return if (DateUtils.isToday(date.time)) time else DateFormat.getDateFormat(context).format(date) + " " + time
    }
}
