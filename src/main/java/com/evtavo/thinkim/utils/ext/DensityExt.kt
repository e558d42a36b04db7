package com.evtavo.thinkim.utils.ext

import android.content.res.Resources

/** This many dp in pixels of the device's screen, rounded. */
fun Float.dp2px(): Int = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** The device screen's width in pixels. */
fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels
