package com.belrelix.dollarfix.dashboard

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration

/** The orientation the dashboard lays its gauges out for. */
object OrientationUtils {
    /** True when the activity asked for landscape, or asked for nothing and shows landscape. */
    fun isLandscape(activity: Activity): Boolean = when (activity.requestedOrientation) {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> true
        ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED -> activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        else -> false
    }
}
