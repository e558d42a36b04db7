package com.belrelix.dollarfix.elm327.util

/** The error texts that an ELM327 job can end with, and their kinds. */
object ELMErrorCodeUtil {
    const val STOPPED = "STOPPED"
    const val NO_DATA = "NO DATA"
    const val NOT_SUPPORT = "NOT SUPPORTED"
    const val UNABLE_TO_CONNECT = "UNABLE TO CONNECT"
    const val TIMEOUT = "TIMEOUT"
    const val TRANSPARENT_MODE = "TRANSPARENT MODE"
    const val BT_NOT_CONNECTED = "BT NOT CONNECTED"

    /** The kind of an adapter answer that carried no data frame. */
    fun errorOf(answer: String?): String {
        val text = answer?.uppercase() ?: return TIMEOUT
        return listOf(STOPPED, NO_DATA, UNABLE_TO_CONNECT).firstOrNull { text.contains(it) }
            ?: if (text.contains("?")) NOT_SUPPORT else NO_DATA
    }

    fun isStop(errorCode: String?) = errorCode == STOPPED
    fun isNoDataErr(errorCode: String?) = errorCode == NO_DATA
    fun isNotSupportErr(errorCode: String?) = errorCode == NOT_SUPPORT
    fun isUnableToConnect(errorCode: String?) = errorCode == UNABLE_TO_CONNECT
    fun isTimeout(errorCode: String?) = errorCode == TIMEOUT
    fun isTransparentModeErr(errorCode: String?) = errorCode == TRANSPARENT_MODE
    fun isBtConnectedErr(errorCode: String?) = errorCode == BT_NOT_CONNECTED
}
