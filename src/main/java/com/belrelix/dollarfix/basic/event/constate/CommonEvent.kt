package com.belrelix.dollarfix.basic.event.constate

/** The app-wide notices posted as plain strings (postEvent(...)) and matched by subscribers. */
object CommonEvent {
    const val LOGIN_SUC = "LOGIN_SUC"
    const val LOGOUT = "LOGOUT"
    const val MINE_REFRESH = "MINE_REFRESH"
    const val HOME_REFRESH = "HOME_REFRESH"
    const val DEVICE_REFRESH = "DEVICE_REFRESH"
    const val USER_VEHICLE_REFRESH = "USER_VEHICLE_REFRESH"
    const val UPGRADE_DOWNLOAD_BIN_SUC = "UPGRADE_DOWNLOAD_BIN_SUC"
    const val EVENT_GO_HOME = "EVENT_GO_HOME"
    const val EVENT_NO_RESULT = "EVENT_NO_RESULT"
}
