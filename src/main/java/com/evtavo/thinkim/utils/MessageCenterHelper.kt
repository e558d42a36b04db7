package com.evtavo.thinkim.utils

/** The IM themes the app subscribes to. */
object MessageCenterHelper {
    const val SYSTEM_MESSAGE = "SYSTEM_MESSAGE"
}
