package com.belrelix.dollarfix.basic.diagjob

/** Reads the vehicle's VIN (OBD-II mode 09, PID 02); the reply is the adapter's answer. */
abstract class ReadVINJob : DiagModeJob() {
    override fun command(): String = "0902"
}
