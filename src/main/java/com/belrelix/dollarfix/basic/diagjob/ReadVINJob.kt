package com.belrelix.dollarfix.basic.diagjob

import com.belrelix.dollarfix.elm327.ELMApi

/** Reads the vehicle's VIN (OBD-II mode 09, PID 02); the reply is the VIN's characters (null: none came). */
abstract class ReadVINJob : DiagModeJob() {
    override fun command(): String = "0902"

    override fun reply(bytes: ByteArray?) = onResponse(ELMApi.decodeVin(bytes?.decodeToString())?.toByteArray(Charsets.US_ASCII))
}
