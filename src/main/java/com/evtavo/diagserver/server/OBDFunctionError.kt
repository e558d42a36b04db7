package com.evtavo.diagserver.server

/** How an OBD function ended: normally (NONE), or cancelled while connecting. */
data class OBDFunctionError(val name: String = "NONE", val code: Int = 0) {
    /** The value sent with error [code]; unknown codes are NONE. */
    fun getFunctionError(code: Int): OBDFunctionError = if (code == CONNECT_CANCEL.code) CONNECT_CANCEL else NONE

    companion object {
        @JvmField
        val NONE = OBDFunctionError("NONE", 0)

        @JvmField
        val CONNECT_CANCEL = OBDFunctionError("CONNECT_CANCEL", 1)
    }
}
