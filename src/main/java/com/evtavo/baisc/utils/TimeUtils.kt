package com.evtavo.baisc.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Time texts of the app: post ages and US-style dates. */
object TimeUtils {
    private const val MINUTE = 60_000L
    private const val HOUR = 60 * MINUTE
    private const val DAY = 24 * HOUR

    /**
     * The age of a post: "just now", minutes, hours or days ago within a week, the month and day
     * within the year, the full date before that. Seconds are taken as milliseconds when small.
     */
    @JvmStatic
    fun getTimeFormat(time: Long): String {
        val millis = if (time in 1 until 100_000_000_000L) time * 1000 else time
        val diff = System.currentTimeMillis() - millis
        return when {
            diff < MINUTE -> "just now"
            diff < HOUR -> "${diff / MINUTE}m ago"
            diff < DAY -> "${diff / HOUR}h ago"
            diff < 7 * DAY -> "${diff / DAY}d ago"
            SimpleDateFormat("yyyy", Locale.US).format(Date(millis)) ==
                SimpleDateFormat("yyyy", Locale.US).format(Date()) ->
                SimpleDateFormat("MM-dd", Locale.US).format(Date(millis))
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(millis))
        }
    }

    /** The date a number of days from today, as MM/dd/yyyy. */
    @JvmStatic
    fun getTimeForAmerican(days: String?): String {
        val n = days?.trim()?.toLongOrNull() ?: 0L
        return millis2StringMDYOnly(System.currentTimeMillis() + n * DAY)
    }

    @JvmStatic
    fun millis2StringMDYOnly(millis: Long): String =
        SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date(millis))
}
