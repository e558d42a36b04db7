package com.evtavo.diagserver.server

/** The OBD functions that can be opened directly. */
enum class OBDFunctionType {
    FAULT_CODE,
    DATA_STREAM,
}
