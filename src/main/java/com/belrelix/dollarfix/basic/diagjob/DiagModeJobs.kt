package com.belrelix.dollarfix.basic.diagjob

import com.belrelix.dollarfix.basic.manager.ELM327Job

/** A diag-mode request whose reply is raw bytes (null: none came). */
abstract class DiagModeJob : ELM327Job() {
    abstract fun onResponse(result: ByteArray?)

    override fun reply(bytes: ByteArray?) = onResponse(bytes)
}

/** Asks the adapter which mode it is in. */
abstract class CheckDIAGModeJob : DiagModeJob()

/** Switches the adapter to ELM327 mode. */
abstract class Set327ModeJob : DiagModeJob()

/** Resets the adapter (ATZ); the reply is its identification. */
abstract class ResetJob : DiagModeJob() {
    override fun command(): String = "ATZ"
}
