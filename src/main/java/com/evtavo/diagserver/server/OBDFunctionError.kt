package com.evtavo.diagserver.server

/** How an OBD function ended: normally, or cancelled while connecting. */
enum class OBDFunctionError(val code: Int) {
    NONE(0),
    CONNECT_CANCEL(1);

    /** The value sent with error [code]; unknown codes are NONE. */
    fun getFunctionError(code: Int): OBDFunctionError = values().firstOrNull { it.code == code } ?: NONE
}
